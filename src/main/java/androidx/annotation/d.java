package androidx.annotation;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the AdMob SDK for the screen that creates it.
 */
public class d {
    private final Activity activity;

    public d(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        MobileAds.initialize(activity);
    }
}
