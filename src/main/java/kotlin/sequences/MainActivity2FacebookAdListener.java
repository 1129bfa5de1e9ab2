/*
 * Handles Facebook native-ad callbacks for MainActivity2. A loaded ad is appended to the
 * activity's list and inserted into its content. A failed load may switch the activity over to
 * AdMob loading.
 */
package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class MainActivity2FacebookAdListener implements NativeAdListener {
    public final MainActivity2 activity;

    public MainActivity2FacebookAdListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The fallback runs only when databaseHelper.b() is true; otherwise nothing further is
        // requested from here.
        if (activity.databaseHelper.b()) {
            activity.adNetwork = "ADMOB";
            // adNetwork is updated before loadAdmobAds is called, so the activity records AdMob as
            // its network when that load starts.
            MainActivity2.loadAdmobAds(activity);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.fbNativeAds.add((NativeAd) ad);
        MainActivity2.insertFbAds(activity);
        // searchFlag is set to "1" after each insert, as the AdMob listener also does.
        activity.searchFlag = "1";
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
