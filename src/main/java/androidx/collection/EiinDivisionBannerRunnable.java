/*
 * Runs once per banner request for EIIN_Division. It swaps a new AdView into the activity's
 * adMobAdView field, makes it the container's only child and starts the request. The listener
 * attached afterwards only shows or hides the container, and hands failures on to the activity's
 * loadFanBanner.
 */
package androidx.collection;

import android.view.View;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Builds a new AdMob banner for EIIN_Division and loads it into the banner container.
 * On a failed load the container is hidden and the screen's Facebook banner is tried instead.
 */
public final class EiinDivisionBannerRunnable implements Runnable {
    public final EIIN_Division activity;

    public EiinDivisionBannerRunnable(EIIN_Division activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EIIN_Division activity = this.activity;
        // The previous AdView reference is dropped here and its view is removed from the container
        // below, so only the newest banner is kept.
        activity.adMobAdView = new AdView(activity);
        activity.adMobAdView.setAdUnitId(activity.adHelper.getBannerAdUnitId());
        // Clearing first keeps a single banner in the container if this runs more than once.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.adMobAdView);
        // Size and unit id must both be in place before loadAd, as the AdMob SDK requires.
        activity.adMobAdView.setAdSize(AdHelper.getAdSize(activity));
        activity.adMobAdView.loadAd(AdHelper.getAdRequest(activity));
        activity.adMobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                activity.admobBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // GONE takes the container out of the layout while the other network is tried.
                activity.admobBannerContainer.setVisibility(View.GONE);
                activity.loadFanBanner();
            }
        });
    }
}
