/*
 * Handles the Facebook native-ads manager for MainActivity. On success it moves every unique ad
 * into fbNativeAds, inserts them through addFbAdsToList and sets exitAdFlag to "1".
 */
package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class MainNativeAdsListener implements NativeAdsManager.Listener
{
    public final MainActivity a;
    public MainNativeAdsListener(MainActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.fbNativeAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.fbNativeAdsManager.nextNativeAd();
            a.fbNativeAds.add(ad);
        }
        MainActivity.addFbAdsToList(a);
        a.exitAdFlag = "1";
    }

    @Override
    public void onAdError(AdError ignored)
    {
        // Failure falls back to AdMob, setting adNetwork to "ADMOB", only when databaseHelper.b()
        // is true; otherwise nothing further is loaded.
        if(a.databaseHelper.b())
        {
            a.adNetwork = "ADMOB";
            MainActivity.loadAdmobAds(a);
        }
    }
}
