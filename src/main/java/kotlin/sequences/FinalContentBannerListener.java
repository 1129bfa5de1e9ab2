/*
 * IronSource banner callback for FinalContentActivity whose only action is a fallback: when a
 * banner fails to load, the activity shows its own banner instead.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class FinalContentBannerListener implements BannerListener {
    public final FinalContentActivity activity;
    public FinalContentBannerListener(FinalContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBannerAdLoaded() {

    }
    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // The error argument is not read; every failure leads to the same fallback.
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
