// Stand-in for com.ironsource.mediationsdk.IronSource (IronSource mediation SDK): ads never fill.
// A banner load reports onBannerAdLoadFailed once, posted to the main looper. An interstitial load
// reports nothing: every listener in the app loads again on a failure, which would never stop.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT {
        BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void loadInterstitial() {
    }

    /**
     * The listener is dropped, so no interstitial event ever reaches it.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.listener != null) {
                banner.listener.onBannerAdLoadFailed(new IronSourceError());
            }
        });
    }
}
