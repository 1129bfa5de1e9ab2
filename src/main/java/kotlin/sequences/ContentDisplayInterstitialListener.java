/*
 * Keeps an IronSource interstitial loaded for the content screen using only the SDK's static
 * calls: a failed load or a closed ad each requests a new one. The activity argument is not
 * stored.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Listener to callbacks of the interstitial ad process
 */
public class ContentDisplayInterstitialListener implements InterstitialListener
{
    public ContentDisplayInterstitialListener(@SuppressWarnings("unused") ContentDisplayActivity activity)
    {
    }

    @Override
    public void onInterstitialAdReady() {
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error){
        // Retries at once, with no delay or limit.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        // Loading right after close readies the next ad before it is needed.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

}
