/*
 * Receives IronSource banner callbacks for SingleContentDisplayActivity and reacts only to a
 * failed load, by asking the activity to show its own banner instead; loading, clicks, screen
 * presentation, dismissal and leaving the app are accepted and ignored.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerAdListener implements BannerListener {
    public final SingleContentDisplayActivity activity;

    public BannerAdListener(SingleContentDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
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
