package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class u0 implements NativeAdsManager.Listener
{
    public final MainActivity a;
    public u0(MainActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.c0.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.c0.nextNativeAd();
            a.e0.add(ad);
        }
        MainActivity.O(a);
        a.y0 = "1";
    }

    @Override
    public void onAdError(AdError ignored)
    {
        if(a.F.b())
        {
            a.f0 = "ADMOB";
            MainActivity.Q(a);
        }
    }
}
