/*
 * Inflates MainActivity with Robolectric and taps the fragment's views, then reads the results
 * from shadows: the sound pool's played resources, the name TextView, drawable resource ids and
 * the vibrator. The sound pool is read from a private field by name through reflection. The tests
 * expect a list of two sounds: w shown as WASTED, then mision shown as RESPECT +.
 */
package com.selmedex.wantedbutton.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.selmedex.wantedbutton.MainActivity;
import com.selmedex.wantedbutton.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The soundboard's controls on MainActivity's Fragment_one, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_oneTest {

    private MainActivity activity;
    private TextView name;

    @Before
    public void setUp() {
        // setupActivity runs the lifecycle through resume, so the fragment's view and its
        // listeners exist before any tap.
        activity = Robolectric.setupActivity(MainActivity.class);
        name = activity.findViewById(R.id.textSoundName);
    }

    private void tap(int id) {
        // performClick runs the view's click listener at once on the test thread.
        activity.findViewById(id).performClick();
    }

    private Fragment_one fragment() {
        return (Fragment_one) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_one);
    }

    private ShadowSoundPool soundPool() {
        return shadowOf((SoundPool) ReflectionHelpers.getField(fragment(), "soundPool"));
    }

    private int iconOf(int id) {
        // Reports which drawable resource an ImageView shows, so icon toggles can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerSitsInAdViewContainerAndLoads() {
        // The banner is expected as the first child of the adView LinearLayout, sized full width
        // with automatic height and already loading.
        AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0);
        assertTrue(banner.getAdSize().isFullWidth() && banner.getAdSize().isAutoHeight());
        assertTrue(banner.isLoading());
    }

    @Test
    public void img1PlaysCurrentSoundAndShowsItsName() {
        tap(R.id.img1);
        // The first tap plays only the sample at index 0.
        assertTrue(soundPool().wasResourcePlayed(R.raw.w));
        assertFalse(soundPool().wasResourcePlayed(R.raw.mision));
        assertEquals("WASTED", name.getText().toString());

        // After one next, img1 plays the second sound and shows its name.
        tap(R.id.imageViewNext);
        tap(R.id.img1);
        assertTrue(soundPool().wasResourcePlayed(R.raw.mision));
        assertEquals("RESPECT +", name.getText().toString());
    }

    @Test
    public void nextWrapsAndPreviousStopsAtFirst() {
        // Before any tap the name view is empty, and previous at index 0 neither moves nor sets
        // the name.
        tap(R.id.imageViewPrevious);
        assertEquals("", name.getText().toString());
        tap(R.id.imageViewNext);
        assertEquals("RESPECT +", name.getText().toString());
        // From the last of the two sounds, next wraps to index 0.
        tap(R.id.imageViewNext);
        assertEquals("WASTED", name.getText().toString());
        tap(R.id.imageViewPrevious);
        assertEquals("WASTED", name.getText().toString());
        // Next then previous goes 0 to 1 to 0.
        tap(R.id.imageViewNext);
        tap(R.id.imageViewPrevious);
        assertEquals("WASTED", name.getText().toString());
    }

    @Test
    public void recreatedViewKeepsTwoSounds() {
        // Detaching and attaching destroys and rebuilds the fragment's view on the same fragment
        // instance, so onCreateView runs again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment()).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment()).commitNow();
        // The old TextView went with the destroyed view, so the name view is looked up again.
        name = activity.findViewById(R.id.textSoundName);
        // With two sounds, 0 goes to 1, wraps to 0, and previous stays at 0, giving WASTED. If the
        // list had been filled again to four, 0 to 1 to 2 to 1 would give RESPECT +.
        tap(R.id.imageViewNext);
        tap(R.id.imageViewNext);
        tap(R.id.imageViewPrevious);
        assertEquals("WASTED", name.getText().toString());
    }

    @Test
    public void shuffleTogglesIconAndShuffledTapPlaysCurrentSound() {
        assertEquals(R.drawable.shuffleoff, iconOf(R.id.imageViewShuffle));
        tap(R.id.imageViewShuffle);
        assertEquals(R.drawable.shuffleon, iconOf(R.id.imageViewShuffle));

        // With shuffle on, a tap still plays and names the current sound, index 0 here.
        tap(R.id.img1);
        assertTrue(soundPool().wasResourcePlayed(R.raw.w));
        assertEquals("WASTED", name.getText().toString());

        tap(R.id.imageViewShuffle);
        assertEquals(R.drawable.shuffleoff, iconOf(R.id.imageViewShuffle));
    }

    @Test
    public void vibrateTogglesIconAndVibratesOnlyWhileOn() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertEquals(R.drawable.vibration_off, iconOf(R.id.imageViewVibrate));
        tap(R.id.imageViewVibrate);
        assertEquals(R.drawable.vibration_on, iconOf(R.id.imageViewVibrate));
        // Turning vibration on vibrates at once for 40 ms.
        assertTrue(vibrator.isVibrating());
        assertEquals(40, vibrator.getMilliseconds());

        // Shuffle clicks have their own listener and never reach onClick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(R.id.imageViewShuffle);
        assertFalse(vibrator.isVibrating());
        // img1 clicks vibrate while vibration is on.
        tap(R.id.img1);
        assertTrue(vibrator.isVibrating());

        // Lets the 40 ms vibration end first, so the later false from isVibrating comes from the
        // switch being off.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(R.id.imageViewVibrate);
        assertEquals(R.drawable.vibration_off, iconOf(R.id.imageViewVibrate));
        tap(R.id.img1);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void setImageBackgroundIgnoresMissingContextAndResource() {
        ImageView view = activity.findViewById(R.id.imageViewShuffle);
        // A null context is ignored, and the shuffleoff icon stays.
        Fragment_one.setImageBackground(null, R.drawable.shuffleon, view);
        assertEquals(R.drawable.shuffleoff, iconOf(R.id.imageViewShuffle));
        // Resource id 0 is also ignored and leaves the current image in place.
        Fragment_one.setImageBackground(activity, 0, view);
        assertEquals(R.drawable.shuffleoff, iconOf(R.id.imageViewShuffle));
    }
}
