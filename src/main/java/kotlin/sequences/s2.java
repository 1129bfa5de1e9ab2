package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class s2 implements NativeAd.OnNativeAdLoadedListener
{
    public final SearchAllActivity2 a;
    public s2(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        a.N.add(nativeAd);
        if (!a.O.isLoading())
        {
            SearchAllActivity2.J(a);
        }
    }
}
