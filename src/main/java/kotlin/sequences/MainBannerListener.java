/*
 * IronSource banner callback for MainActivity whose only action is on a failed load: the activity
 * loads a banner from its database instead. Every other callback is empty.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class MainBannerListener implements BannerListener {
    public final MainActivity activity;
    public MainBannerListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBannerAdLoaded() {

    }
    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // The error argument is not read, so every failure takes this same path.
        activity.loadBannerFromDb();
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
