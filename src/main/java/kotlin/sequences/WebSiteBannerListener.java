/*
 * IronSource banner listener for WebSiteView_Activity, attached in loadFacebookBanner's error path
 * as the last network before the own banner. Only a failed load acts, by calling showOwnBanner;
 * the other callbacks are empty.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class WebSiteBannerListener implements BannerListener
{
    public final WebSiteView_Activity a;

    public WebSiteBannerListener(WebSiteView_Activity activity)
    {
        this.a = activity;
    }

    @Override
    public void onBannerAdLoaded() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        a.showOwnBanner();
    }

    @Override
    public void onBannerAdClicked() {

    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
