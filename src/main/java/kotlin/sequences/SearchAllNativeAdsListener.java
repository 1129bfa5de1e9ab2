/*
 * Handles the Facebook native-ads manager for SearchAllActivity2. On success it moves every unique
 * ad reported by nativeAdsManager into facebookNativeAds and inserts them with insertFbAds.
 */
package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class SearchAllNativeAdsListener implements NativeAdsManager.Listener
{
    public final SearchAllActivity2 a;
    public SearchAllNativeAdsListener(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.nativeAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.nativeAdsManager.nextNativeAd();
            a.facebookNativeAds.add(ad);
        }
        SearchAllActivity2.insertFbAds(a);
    }

    @Override
    public void onAdError(AdError ignored)
    {
        // Failure switches adType to "ADMOB" and loads AdMob ads only when databaseHelper.b() is
        // true; otherwise nothing further is tried.
        if (a.databaseHelper.b()) {
            a.adType = "ADMOB";
            SearchAllActivity2.loadAdmobAds(a);
        }
    }
}
