/*
 * Collects AdMob native ads for MainActivity one at a time. Once adLoader reports it is no longer
 * loading, the whole batch goes to addAdmobAdsToList and exitAdFlag is set to "1".
 */
package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public final MainActivity a;
    public MainNativeAdListener(MainActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        a.admobNativeAds.add(nativeAd);
        if (!a.adLoader.isLoading()) {
            MainActivity.addAdmobAdsToList(a);
            a.exitAdFlag = "1";
        }
    }
}
