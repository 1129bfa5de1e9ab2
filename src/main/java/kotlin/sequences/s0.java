package kotlin.sequences;

import com.google.android.gms.ads.nativead.NativeAd;

public class s0 implements NativeAd.OnNativeAdLoadedListener
{
    public final MainActivity a;
    public s0(MainActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        a.V.add(nativeAd);
        if (!a.W.isLoading()) {
            MainActivity.P(a);
            a.y0 = "1";
        }
    }
}
