/*
 * IronSource interstitial listener for SubCategoryActivity that keeps an interstitial requested: a
 * new load starts after a load failure and after a shown ad is closed, while readiness, opening,
 * show results and clicks are ignored.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class SubCategoryInterstitialListener implements InterstitialListener {
    public SubCategoryInterstitialListener(SubCategoryActivity activity) {
    }

    @Override
    public void onInterstitialAdReady() {

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // Every failure starts another load request straight away.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        // A shown interstitial cannot be shown again, so closing it starts loading the next one.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
