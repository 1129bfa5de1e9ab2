/*
 * Keeps an IronSource interstitial in reserve for the second search screen without touching the
 * screen itself. Both a failed load and a closed ad call IronSource.loadInterstitial again, while
 * the ready, open, show, show-failure and click events are ignored.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Interstitial callbacks for the second search screen. The activity argument is not kept.
 */
public class SearchAllActivity2InterstitialListener implements InterstitialListener {

    public SearchAllActivity2InterstitialListener(SearchAllActivity2 activity) {
    }

    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // Requests another interstitial after a failed load, so a later show can find one ready.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        // Preloads the next interstitial as soon as the shown one closes.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    /**
     * A failed show requests no reload here, unlike a failed load or a close.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
