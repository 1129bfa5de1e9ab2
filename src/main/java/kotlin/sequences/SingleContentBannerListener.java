/*
 * Holds the SingleContentDisplayActivity so that a failed IronSource banner load can call its
 * showOwnBanner; the other five callbacks are empty.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Of the banner callbacks, only a failed load is handled: the activity then shows its own banner
 * in its place.
 */
public class SingleContentBannerListener implements BannerListener {
    public final SingleContentDisplayActivity activity;
    public SingleContentBannerListener(SingleContentDisplayActivity activity) {
        this.activity = activity;
    }
    public void onBannerAdLoaded() {
    }

    /**
     * The error details are not read, so every kind of failure leads to the same fallback.
     */
    public void onBannerAdLoadFailed(IronSourceError error) {
        activity.showOwnBanner();
    }

    public void onBannerAdClicked() {
    }

    public void onBannerAdScreenPresented() {
    }

    public void onBannerAdScreenDismissed() {
    }

    public void onBannerAdLeftApplication() {
    }
}
