/*
 * Runs the launcher activity under Robolectric, checks the splash screen's setup, then drives the
 * ad-failure paths into MainActivity. The first test waits for AdMob's own load timeout to pass.
 * The second reaches the AdMob and custom listeners directly, through a private field and an inner
 * class, so it needs no waiting.
 */
package com.selmedex.wantedbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The app's start, followed into the soundboard. README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
// The launch test runs first: the AdMob SDK keeps static state that stops a later load from timing out.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SplashActivityTest {

    @Test
    public void launcherShowsLoadingThenOpensSoundboardWhenAdMobFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class is read from the manifest's launcher entry, so these checks apply to
        // whatever activity is marked as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        WebView web = splash.findViewById(R.id.webViewLoading);
        assertEquals("file:///android_res/drawable/loading.gif", shadowOf(web).getLastLoadedUrl());
        int flags = splash.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        assertNull(shadowOf(splash).peekNextStartedActivity());
        // AdMob sets its 60 s load timeout from a thread of its own: let it, then pass the timeout.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        }

        // If no start was queued, next is null and the following line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the captured intent shows that its layout inflates with the
        // soundboard's img1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.img1));
    }

    @Test
    public void soundboardOpensOnlyWhenFallbackAdIsDismissed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reads SplashActivity's private AdMob field by name, so renaming that field breaks this
        // test.
        com.google.android.gms.ads.InterstitialAd admob = ReflectionHelpers.getField(splash, "mInterstitialAd");
        // An AdMob failure by itself must not start MainActivity.
        admob.getAdListener().onAdFailedToLoad(3);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Dismissing the fallback ad, here with a null ad, starts MainActivity exactly once, as
        // the null check after it shows.
        splash.new MyCustomAdListener().onAdDismissed(null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
