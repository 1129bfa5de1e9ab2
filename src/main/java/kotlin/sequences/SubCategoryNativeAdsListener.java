/*
 * Handles the Facebook native-ads manager for SubCategoryActivity. On success, every unique ad
 * from facebookAdsManager is moved into facebookAds and inserted with insertFacebookAds.
 */
package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class SubCategoryNativeAdsListener implements NativeAdsManager.Listener
{
    public final SubCategoryActivity a;
    public SubCategoryNativeAdsListener(SubCategoryActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.facebookAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.facebookAdsManager.nextNativeAd();
            a.facebookAds.add(ad);
        }
        SubCategoryActivity.insertFacebookAds(a);
    }

    @Override
    public void onAdError(AdError ignored)
    {
        // Failure falls back to AdMob, setting adNetwork to "ADMOB", only when database.b() is
        // true; otherwise nothing further is loaded.
        if (a.database.b())
        {
            a.adNetwork = "ADMOB";
            SubCategoryActivity.loadAdmobAds(a);
        }
    }
}
