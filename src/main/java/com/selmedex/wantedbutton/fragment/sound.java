/*
 * Holds an id, a name and a player, all fixed by the constructor and read back through three
 * getters, with no setters or checks.
 */
package com.selmedex.wantedbutton.fragment;

import android.media.MediaPlayer;

/**
 * One sound of the soundboard. Its id keys the sound's sample in Fragment_one's SoundPool, and
 * Fragment_one releases its MediaPlayer with the view. The raw resource is not used.
 */
public class sound {

    private int id;
    private String name;
    private MediaPlayer mediaPlayer;

    public sound(int rawResId, int id, String name, MediaPlayer mediaPlayer) {
        this.id = id;
        this.name = name;
        this.mediaPlayer = mediaPlayer;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the player passed in; this class never starts, stops or releases it.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
