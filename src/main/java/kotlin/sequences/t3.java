package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class t3 implements NativeAdsManager.Listener
{
    public final SubCategoryActivity a;
    public t3(SubCategoryActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.N.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.N.nextNativeAd();
            a.P.add(ad);
        }
        SubCategoryActivity.I(a);
    }

    @Override
    public void onAdError(AdError ignored)
    {
        if (a.B.b())
        {
            a.Q = "ADMOB";
            SubCategoryActivity.K(a);
        }
    }
}
