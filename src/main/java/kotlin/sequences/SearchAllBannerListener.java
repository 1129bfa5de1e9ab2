/*
 * Receives IronSource banner callbacks for SearchAllActivity; only a failed load has an effect,
 * which is to switch the screen to the activity's own banner.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class SearchAllBannerListener implements BannerListener {
    public final SearchAllActivity activity;

    public SearchAllBannerListener(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // No other callback changes the screen, so after a successful load the IronSource banner
        // stays in place.
        activity.showOwnBanner();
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
