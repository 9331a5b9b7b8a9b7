/* Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members that
 * SplashActivity calls. There is no ad network, so it loads and shows no ad. */
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
    }

    public void setTimeout(int timeout) {
    }

    /** With no ad network nothing loads, so the listener is never called. */
    public boolean loadAd() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
