/*
 * Gathers AdMob native ads for SearchAllActivity2. Only after admobLoader stops loading is the
 * collected list passed to insertAdmobAds, so earlier ads just accumulate.
 */
package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class SearchAllNativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public final SearchAllActivity2 a;
    public SearchAllNativeAdListener(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        a.admobNativeAds.add(nativeAd);
        if (!a.admobLoader.isLoading())
        {
            SearchAllActivity2.insertAdmobAds(a);
        }
    }
}
