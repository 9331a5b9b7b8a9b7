package com.selmedex.wantedbutton.fragment;

import android.media.MediaPlayer;

/**
 * One sound of the soundboard. Its id keys the sound's sample in Fragment_one's SoundPool; the
 * raw resource and the MediaPlayer are taken as Fragment_one passes them and not used.
 */
public class sound {

    private int id;
    private String name;

    public sound(int rawResId, int id, String name, MediaPlayer mediaPlayer) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
