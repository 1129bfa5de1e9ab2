/*
 * Gathers AdMob native ads for SubCategoryActivity. Ads accumulate in admobNativeAds, and the list
 * goes to insertAdmobAds only once admobLoader reports it has finished loading.
 */
package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class SubCategoryNativeAdListener implements NativeAd.OnNativeAdLoadedListener
{
    public final SubCategoryActivity a;
    public SubCategoryNativeAdListener(SubCategoryActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        a.admobNativeAds.add(nativeAd);
        if (!a.admobLoader.isLoading())
        {
            SubCategoryActivity.insertAdmobAds(a);
        }
    }
}
