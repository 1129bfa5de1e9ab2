/*
 * IronSource interstitial callback for MainActivity2. It requests a new interstitial load after a
 * failed load and after a shown ad is closed, and ignores every other event.
 */
package kotlin.sequences;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class MainActivity2InterstitialListener implements InterstitialListener {
    public MainActivity2InterstitialListener(MainActivity2 activity) {}

    public void onInterstitialAdReady(){
    }

    public void onInterstitialAdLoadFailed(IronSourceError error){
        // Each failure triggers one immediate new load, with no delay set here.
        IronSource.loadInterstitial();
    }

    public void onInterstitialAdOpened(){
    }

    public void onInterstitialAdClosed(){
        // Loading again on close prepares the next interstitial.
        IronSource.loadInterstitial();
    }

    public void onInterstitialAdShowSucceeded(){
    }

    public void onInterstitialAdShowFailed(IronSourceError error){
    }

    public void onInterstitialAdClicked(){
    }
}
