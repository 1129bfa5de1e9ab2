/*
 * Builds a new AdMob banner for MainActivity using the unit id from databaseHelper. It makes the
 * banner the only child of admobBannerContainer, sizes it with AdHelper, starts the request and
 * attaches a MainAdListener to handle the result.
 */
package kotlin.sequences;

import com.google.android.gms.ads.AdView;

public final class MainAdViewSetup implements Runnable {
    public final MainActivity activity;
    public MainAdViewSetup(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.admobBannerView = new AdView(activity);
        activity.admobBannerView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
        // Removing old children first keeps a single banner in the container when this runs again.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobBannerView);
        activity.admobBannerView.setAdSize(com.android.fragment.AdHelper.getAdSize(activity));
        activity.admobBannerView.loadAd(com.android.fragment.AdHelper.getAdRequest(activity));
        activity.admobBannerView.setAdListener(new MainAdListener(activity));
    }
}
