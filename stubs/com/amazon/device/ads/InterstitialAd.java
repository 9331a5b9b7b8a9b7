/* Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members that
 * SplashActivity calls. There is no ad network, so it loads and shows no ad. */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private DefaultAdListener listener;
    private int timeout;

    /**
     * The context is dropped here; the Amazon class keeps it to load and show ads.
     */
    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** Starts a load that, with no ad network, reaches the listener as a failure after the timeout. */
    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(InterstitialAd.this, new AdError());
            }
        }, timeout);
        return true;
    }

    public boolean showAd() {
        // Always false here and never calls the listener, so onAdDismissed never fires; the Amazon
        // SDK shows a loaded ad, returns true and reports the dismissal later.
        return false;
    }
}
