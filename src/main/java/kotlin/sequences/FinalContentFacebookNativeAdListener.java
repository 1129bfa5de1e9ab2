/*
 * Handles callbacks for one Facebook native ad on the final list: a loaded ad is stored in the
 * activity's facebookAds and placed into the list, and an error may switch the activity to AdMob.
 * Media, click and impression events are ignored.
 */
package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Listener for a single Facebook native ad on the final list; a batch of two or more goes through
 * FinalContentNativeAdsListener, and AdMob ads through FinalContentNativeAdListener.
 */
public class FinalContentFacebookNativeAdListener implements NativeAdListener {
    /**
     * Both the loaded ads and the network switch go into this activity's fields and static
     * methods.
     */
    public final FinalContentActivity activity;

    public FinalContentFacebookNativeAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // After an error, AdMob is tried only if the stored settings enable it; otherwise no other
        // network is switched to.
        if (activity.database.b()) {
            // adNetwork is set before loadAdmobAds is called, so it already reads "ADMOB" when
            // that load starts. Each error with the setting on starts another AdMob load.
            activity.adNetwork = "ADMOB";
            FinalContentActivity.loadAdmobAds(activity);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Each loaded ad is appended to the list before insertFacebookAds runs, so the insert sees
        // it.
        activity.facebookAds.add((NativeAd) ad);
        FinalContentActivity.insertFacebookAds(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
