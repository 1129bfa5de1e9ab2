/*
 * Keeps the activity it was built with so that a failure can reach its showOwnBanner. A successful
 * load, clicks and the screen events change nothing on the activity.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * IronSource banner callbacks for the second search screen. Only a load failure is acted on.
 */
public class SearchAllActivity2BannerListener implements BannerListener {
    /**
     * Held only so that the load-failure callback can call showOwnBanner.
     */
    public final SearchAllActivity2 activity;

    public SearchAllActivity2BannerListener(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // A failed load hands the slot to the activity's fallback banner.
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
