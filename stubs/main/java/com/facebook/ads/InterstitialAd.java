// Stand-in for com.facebook.ads.InterstitialAd (Facebook Audience Network SDK): never fills, and
// the app gives it no listener to report to.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /**
     * Does nothing here, unlike the SDK, which requests an ad.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    /** The load config, which is also its own builder. */
    public static class InterstitialLoadAdConfig {
        InterstitialLoadAdConfig() {
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
