/*
 * AdMob banner listener for WebSiteView_Activity. A loaded banner shows admobBannerContainer; a
 * failure hides it and moves on to loadFacebookBanner.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class WebSiteAdListener extends AdListener
{
    public final WebSiteView_Activity a;
    public WebSiteAdListener(WebSiteView_Activity activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        a.admobBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        // The container is set to GONE before the fallback, so the failed AdMob slot takes no
        // space while the Facebook banner loads.
        super.onAdFailedToLoad(adError);
        a.admobBannerContainer.setVisibility(View.GONE);
        a.loadFacebookBanner();
    }
}
