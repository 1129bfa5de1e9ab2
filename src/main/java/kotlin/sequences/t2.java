package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class t2 implements NativeAdListener
{
    public final SearchAllActivity2 a;
    public t2(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onError(Ad ignored, AdError error)
    {
        if(a.B.b())
        {
            a.S = "ADMOB";
            SearchAllActivity2.K(a);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        a.R.add((NativeAd)ad);
        SearchAllActivity2.I(a);
    }

    @Override
    public void onAdClicked(Ad ignored) {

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
