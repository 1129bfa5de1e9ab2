package kotlin.sequences;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class u2 implements NativeAdsManager.Listener
{
    public final SearchAllActivity2 a;
    public u2(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdsLoaded()
    {
        int count = a.P.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++)
        {
            NativeAd ad = a.P.nextNativeAd();
            a.R.add(ad);
        }
        SearchAllActivity2.I(a);
    }

    @Override
    public void onAdError(AdError ignored)
    {
        if (a.B.b()) {
            a.S = "ADMOB";
            SearchAllActivity2.K(a);
        }
    }
}
