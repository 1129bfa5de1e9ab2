/*
 * Serves the favourites screen's IronSource interstitials. It has no fields and works only through
 * the SDK's static API, so every instance behaves the same.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Requests a new interstitial whenever a load fails or a shown ad closes, so one is usually ready;
 * other events are ignored.
 */
public class FavoriteInterstitialListener implements InterstitialListener {
    public FavoriteInterstitialListener(FavoriteActivity activity) {}
    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Retries at once, with no delay or limit.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        // Requesting right after close readies the next ad before the next show.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    /**
     * A failed show starts no new load here.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
