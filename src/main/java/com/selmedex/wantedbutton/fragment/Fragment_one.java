/*
 * Runs a soundboard screen with a banner ad: a main image plays the selected clip, arrow images
 * step through the clip list, and two toggles switch vibration and shuffle. onCreateView inflates
 * the layout and starts the banner load, then onViewCreated builds the clip list, a SoundPool
 * holding each clip, and the click wiring. The field pos is a shared cursor that next, prevItem,
 * getRandomPos and the main image all read or move. stopId remembers the last SoundPool stream so
 * each tap can cut it off, and onDestroyView releases the players and pool that onViewCreated
 * builds again.
 */
package com.selmedex.wantedbutton.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selmedex.wantedbutton.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class Fragment_one extends Fragment implements View.OnClickListener {

    Toolbar myToolbar;
    Spinner mySpinner;

    private ImageView img1, imageViewNext, imageViewPrevious, imageViewVibrate, imageViewShuffle;
    private TextView textSoundName;
    /**
     * Index into soundArrayList of the clip the main image plays on its next tap.
     */
    private int pos = 0;
    private boolean isVibrate = false, isShuffle = false;
    private ArrayList<sound> soundArrayList = new ArrayList<sound>();
    /**
     * stopId holds the stream ID returned by the last playSound call; cancelSound stops that
     * stream.
     */
    private int size = 1, stopId = 0;
    private Random randomGenerator;

    private AdView mAdview;
    MediaPlayer mp;
    private SoundPool soundPool;
    /**
     * Maps a sound's id (0 or 1) to the sample ID that SoundPool.load returned; playSound looks
     * samples up by this key.
     */
    private Map<Integer, Integer> tunesSoundMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_one, container, false);

        mAdview = new AdView(getActivity());
        mAdview.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        mAdview.setAdSize(AdSize.SMART_BANNER);
        LinearLayout adViewLayout = view.findViewById(R.id.adView);
        adViewLayout.addView(mAdview);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        randomGenerator = new Random();

        // The second argument is the key playSound uses in tunesSoundMap, so it must match a key
        // that loadClickSound puts.
        soundArrayList.add(new sound(R.raw.w, 0, "WASTED", MediaPlayer.create(getActivity(), R.raw.w)));
        soundArrayList.add(new sound(R.raw.mision, 1, "RESPECT +", MediaPlayer.create(getActivity(), R.raw.mision)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(7);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 1);
        }

        loadClickSound();

        imageViewNext = view.findViewById(R.id.imageViewNext);
        textSoundName = view.findViewById(R.id.textSoundName);
        imageViewPrevious = view.findViewById(R.id.imageViewPrevious);
        imageViewVibrate = view.findViewById(R.id.imageViewVibrate);
        imageViewShuffle = view.findViewById(R.id.imageViewShuffle);

        img1 = view.findViewById(R.id.img1);

        imageViewVibrate.setOnClickListener(this);
        textSoundName.setOnClickListener(this);
        imageViewPrevious.setOnClickListener(this);
        imageViewShuffle.setOnClickListener(this);
        imageViewNext.setOnClickListener(this);
        img1.setOnClickListener(this);


        // This replaces the listener set to this just above, so shuffle taps only flip the flag
        // and its icon, without stopping the current sound or vibrating.
        imageViewShuffle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isShuffle) {

                    setImageBackground(getActivity(), R.drawable.shuffleon, imageViewShuffle);

                    isShuffle = true;
                } else {

                    isShuffle = false;
                    setImageBackground(getActivity(), R.drawable.shuffleoff, imageViewShuffle);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated makes the players, the list entries and the sound pool again.
        for (sound s : soundArrayList) {
            if (s.getMediaPlayer() != null) {
                s.getMediaPlayer().release();
            }
        }
        soundArrayList.clear();
        soundPool.release();
    }

    public void loadClickSound() {
        // SoundPool.load returns the sample ID at once while decoding continues in the background.
        tunesSoundMap.put(0, soundPool.load(getActivity(), R.raw.w, 1));
        tunesSoundMap.put(1, soundPool.load(getActivity(), R.raw.mision, 1));
    }


    /**
     * Moves the cursor forward and shows the new name without playing; the clip sounds on the next
     * tap of the main image.
     */
    private void playNextSound() {

        pos = next();
        textSoundName.setText(soundArrayList.get(pos).getName());

    }

    /**
     * Gives one 40 ms pulse, using VibrationEffect on API 26 and later; if no vibrator service is
     * returned, nothing happens.
     */
    public static void runVibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(
                Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
            }

        } else {
            if (vibrator != null) {
                vibrator.vibrate(40);
            }
        }
    }

    public void playSound(int position) {
        // Plays at full left and right volume, priority 0, no looping, normal rate, and keeps the
        // returned stream ID for cancelSound.
        stopId = soundPool.play(tunesSoundMap.get(position), 1, 1, 0, 0, 1);
    }

    public void cancelSound(int position) {
        // The position argument is ignored; whatever stream the last playSound started is stopped.
        soundPool.stop(stopId);
    }

    private void playPreviousSound() {
        // Only steps back from pos above 0, so prevItem's wrap to the last clip is never reached
        // from here: with two clips, pos 1 goes to 0 and pos 0 stays put.
        if (pos > 0) {
            pos = prevItem();
            textSoundName.setText(soundArrayList.get(pos).getName());
        }
    }

    private int next() {
        pos++;
        size++;
        // Wraps past the end: with two clips, pos 1 becomes 2 and is reset to 0.
        if (pos >= soundArrayList.size())
            pos = 0;
        return pos;

    }

    int prevItem() {

        // From 0 the cursor jumps to the list size so the decrement below lands on the last index.
        if (pos == 0)
            pos = soundArrayList.size();
        pos--;
        size--;

        return pos;
    }

    @Override
    public void onClick(View view) {

        // Stopping first means any handled tap cuts off the sound still playing.
        cancelSound(pos);

        switch (view.getId()) {
            case R.id.imageViewVibrate:
                if (!isVibrate) {
                    setImageBackground(getActivity(), R.drawable.vibration_on, imageViewVibrate);
                    isVibrate = true;
                } else {
                    isVibrate = false;
                    setImageBackground(getActivity(), R.drawable.vibration_off, imageViewVibrate);
                }
                break;
            case R.id.img1:

                // In shuffle mode the clip at pos plays first, then a random pos is chosen for the
                // next tap; the random pick can equal the current one.
                if (isShuffle) {

                    playSound(soundArrayList.get(pos).getId());
                    textSoundName.setText(soundArrayList.get(pos).getName());

                    pos = getRandomPos();

                } else {
                    playSound(soundArrayList.get(pos).getId());
                    textSoundName.setText(soundArrayList.get(pos).getName());
                }
                break;
            case R.id.imageViewNext:
                playNextSound();
                break;
            case R.id.imageViewPrevious:
                playPreviousSound();
                break;
        }

        if (isVibrate) {
            runVibration(getActivity());
        }

    }

    private int getRandomPos() {

        // The bound is the list size, so the result lies in 0 to size minus 1; nextInt throws
        // IllegalArgumentException if the list is empty.
        return randomGenerator.nextInt(soundArrayList.size());

    }

    static void shuffleArray(int[] ar) {
        Random rnd = ThreadLocalRandom.current();
        // Each index from the end down to 1 swaps with a random index from 0 to i inclusive,
        // shuffling the array in place.
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    public static void setImageBackground(Context context, int resIdIcon, ImageView imageView) {
        try {
            // A null context, as getActivity gives once the fragment is detached, or a null view
            // leaves the icon unchanged.
            if (context == null || imageView == null) {
                return;
            }
            // API 21 and later use the getDrawable overload that takes a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageDrawable(context.getResources().getDrawable(resIdIcon, context.getApplicationContext().getTheme()));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(resIdIcon));
            }
        } catch (Exception e) {
            // Errors such as a missing resource are printed and swallowed, so changing an icon
            // never throws to the caller.
            e.printStackTrace();
        }
    }

}
