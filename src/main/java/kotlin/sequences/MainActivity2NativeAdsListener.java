/*
 * Receives the Facebook native-ads manager's result for MainActivity2. On success it moves every
 * unique ad into fbNativeAds, hands them to insertFbAds and sets searchFlag to "1".
 */
package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class MainActivity2NativeAdsListener implements NativeAdsManager.Listener
{
    public final MainActivity2 a;
    public MainActivity2NativeAdsListener(MainActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.fbAdsManager.getUniqueNativeAdCount();
        // nextNativeAd is called once per reported unique ad, so a count of 3 moves three ads into
        // the list before they are inserted.
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.fbAdsManager.nextNativeAd();
            a.fbNativeAds.add(ad);
        }
        MainActivity2.insertFbAds(a);
        a.searchFlag = "1";
    }

    @Override
    public void onAdError(AdError ignored)
    {
        // With databaseHelper.b() false the error ends here and no other network is tried.
        if (a.databaseHelper.b())
        {
            a.adNetwork = "ADMOB";
            MainActivity2.loadAdmobAds(a);
        }
    }
}
