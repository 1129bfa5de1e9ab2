/*
 * Collects AdMob native ads for MainActivity2 and inserts them once the activity's shared loader
 * reports it has finished.
 */
package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class MainActivity2NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity2 activity;

    public MainActivity2NativeAdListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        // Ads from a multi-ad request arrive one per callback; while the loader is still busy they
        // are only queued in the list, and insertion waits until the final callback.
        if (!activity.admobLoader.isLoading()) {
            MainActivity2.insertAdmobAds(activity);
            activity.searchFlag = "1";
        }
    }
}
