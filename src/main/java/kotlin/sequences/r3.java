package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class r3 implements NativeAd.OnNativeAdLoadedListener
{
    public final SubCategoryActivity a;
    public r3(SubCategoryActivity activity)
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
