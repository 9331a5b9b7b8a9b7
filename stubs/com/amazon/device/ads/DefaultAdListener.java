/* Stand-in for the Amazon Mobile Ads SDK, which no registry here serves: only the members that
 * SplashActivity calls. There is no ad network, so it loads and shows no ad. */
package com.amazon.device.ads;

public class DefaultAdListener {

    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdDismissed(Ad ad) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }
}
