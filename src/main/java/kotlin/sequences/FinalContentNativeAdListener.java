/*
 * Collects each AdMob native ad into activity.admobAds as it arrives. The whole list is handed to
 * FinalContentActivity.insertAdmobAds once the loader no longer reports loading.
 */
package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class FinalContentNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final FinalContentActivity activity;
    public FinalContentNativeAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        activity.admobAds.add(ad);
        // Ads that arrive while loading continues are only added to the list. Insertion happens on
        // a callback that sees loading finished.
        if (!activity.admobLoader.isLoading()) {
            FinalContentActivity.insertAdmobAds(activity);
        }
    }
}
