package androidx.annotation;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the AdMob SDK for the screen that creates it.
 */
public class MobileAdsInitializer {
    private final Activity activity;

    public MobileAdsInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        MobileAds.initialize(activity);
    }
}
