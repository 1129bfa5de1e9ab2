/*
 * Listener for a single Facebook native ad in SearchAllActivity2. Each loaded ad is appended to
 * facebookNativeAds and inserted through insertFbAds; unlike the MainActivity listener, no flag is
 * set.
 */
package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class SearchAllFacebookAdListener implements NativeAdListener
{
    public final SearchAllActivity2 a;
    public SearchAllFacebookAdListener(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onError(Ad ignored, AdError error)
    {
        // On an error, adType becomes "ADMOB" and AdMob ads load only when databaseHelper.b() is
        // true; otherwise the error is dropped.
        if(a.databaseHelper.b())
        {
            a.adType = "ADMOB";
            SearchAllActivity2.loadAdmobAds(a);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        a.facebookNativeAds.add((NativeAd)ad);
        SearchAllActivity2.insertFbAds(a);
    }

    @Override
    public void onAdClicked(Ad ignored) {

    }

    @Override
    public void onLoggingImpression(Ad ignored)
    {
    }

    @Override
    public void onMediaDownloaded(Ad ignored)
    {
    }
}
