/*
 * Each run replaces the screen's admobAdView with a fresh AdView and makes it the only child of
 * admobBannerContainer. Its unit id comes from resultDatabase, and its size and request come from
 * AdHelper. Once the load settles, the listener either shows the container or hides it and calls
 * the screen's loadFanBanner.
 */
package androidx.collection;

import android.view.View;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Builds a new AdMob banner for NU_Admission_Result and loads it into the banner container.
 * On a failed load the container is hidden and the screen's Facebook banner is tried instead.
 */
public final class AdmissionBannerRunnable implements Runnable {
    public final NU_Admission_Result activity;

    public AdmissionBannerRunnable(NU_Admission_Result activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NU_Admission_Result activity = this.activity;
        activity.admobAdView = new AdView(activity);
        activity.admobAdView.setAdUnitId(activity.resultDatabase.getBannerAdUnitId());
        // Clearing the container first keeps a single banner in it, even when run executes more
        // than once.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobAdView);
        activity.admobAdView.setAdSize(AdHelper.getAdSize(activity));
        activity.admobAdView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                activity.admobBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // GONE makes the empty container take no layout space before the Facebook banner
                // is tried.
                activity.admobBannerContainer.setVisibility(View.GONE);
                activity.loadFanBanner();
            }
        });
    }
}
