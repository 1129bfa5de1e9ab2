/*
 * Listener for a single Facebook native ad in MainActivity. Each loaded ad is appended to
 * fbNativeAds, passed on through addFbAdsToList, and exitAdFlag is set to "1".
 */
package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class MainFacebookAdListener implements NativeAdListener
{
    public final MainActivity a;
    public MainFacebookAdListener(MainActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onError(Ad ignored, AdError error)
    {
        // An error moves adNetwork to "ADMOB" and loads AdMob ads only when databaseHelper.b() is
        // true; otherwise nothing further is tried.
        if(a.databaseHelper.b())
        {
            a.adNetwork = "ADMOB";
            MainActivity.loadAdmobAds(a);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        a.fbNativeAds.add((NativeAd) ad);
        MainActivity.addFbAdsToList(a);
        a.exitAdFlag = "1";
    }

    @Override
    public void onAdClicked(Ad ignored)
    {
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
