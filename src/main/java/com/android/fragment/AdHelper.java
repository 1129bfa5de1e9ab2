/*
 * Stateless static helpers: one turns the screen width into an adaptive banner size, and the other
 * returns a new default AdRequest on every call.
 */
package com.android.fragment;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Size and request of the AdMob banners.
 */
public class AdHelper {

    /** An anchored adaptive banner as wide as the screen. */
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // AdMob takes the width in dp: 1080 pixels at density 3.0 gives 360, and the int cast
        // drops any fraction.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static AdRequest getAdRequest(Activity activity) {
        return new AdRequest.Builder().build();
    }
}
