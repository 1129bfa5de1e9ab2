/*
 * Listener for a single Facebook native ad in SubCategoryActivity. Each loaded ad is appended to
 * facebookAds and passed to insertFacebookAds.
 */
package kotlin.sequences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class SubCategoryFacebookAdListener implements NativeAdListener
{
    public final SubCategoryActivity a;
    public SubCategoryFacebookAdListener(SubCategoryActivity activity)
    {
        this.a = activity;
    }

    @Override
    public void onError(Ad ignored, AdError error)
    {
        // On an error, adNetwork becomes "ADMOB" and AdMob ads load only when database.b() is
        // true; otherwise the error ends here.
        if(a.database.b())
        {
            a.adNetwork = "ADMOB";
            SubCategoryActivity.loadAdmobAds(a);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        a.facebookAds.add((NativeAd)ad);
        SubCategoryActivity.insertFacebookAds(a);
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
