/*
 * Receives IronSource banner callbacks for SubCategoryActivity; only a failed load acts, and it
 * switches the screen to the activity's own banner.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class SubCategoryBannerListener implements BannerListener {

    public final SubCategoryActivity activity;

    public SubCategoryBannerListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // This is the only callback with an effect, so a banner that loads successfully stays on
        // screen.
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
