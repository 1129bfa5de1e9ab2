package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class s1 implements NativeAdsManager.Listener
{
    public final MainActivity2 a;
    public s1(MainActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.f0.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.f0.nextNativeAd();
            a.h0.add(ad);
        }
        MainActivity2.O(a);
        a.z0 = "1";
    }

    @Override
    public void onAdError(AdError ignored)
    {
        if (a.F.b())
        {
            a.i0_2 = "ADMOB";
            MainActivity2.Q(a);
        }
    }
}
