/*
 * Handles Audience Network native ad batches for FinalContentActivity: a loaded batch is copied
 * into the activity's facebookAds list and then inserted into its content, while an error switches
 * the activity to AdMob when database.b() is true.
 */
package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FinalContentNativeAdsListener implements NativeAdsManager.Listener {
    public final FinalContentActivity activity;

    public FinalContentNativeAdsListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdError(AdError adError) {
        // When b() is false, an error leaves adNetwork unchanged and loads nothing.
        if (activity.database.b()) {
            activity.adNetwork = "ADMOB";
            FinalContentActivity.loadAdmobAds(activity);
        }
    }

    @Override
    public void onAdsLoaded() {
        // The count is read once, so the loop takes exactly that many ads; with 3 unique ads,
        // nextNativeAd is called three times and the ads are appended in that order.
        int count = activity.facebookAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            NativeAd ad = activity.facebookAdsManager.nextNativeAd();
            activity.facebookAds.add(ad);
        }
        // Runs after the loop, so insertion sees the whole batch.
        FinalContentActivity.insertFacebookAds(activity);
    }
}
