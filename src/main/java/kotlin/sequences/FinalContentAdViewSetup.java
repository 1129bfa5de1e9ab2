package kotlin.sequences;

import com.android.fragment.AdUtils;
import com.google.android.gms.ads.AdView;

/**
 * Builds a fresh AdMob banner on each run and replaces whatever the container held.
 */
public final class FinalContentAdViewSetup implements Runnable {
    public final FinalContentActivity activity;
    public FinalContentAdViewSetup(FinalContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.admobBannerView = new AdView(activity);
        activity.admobBannerView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
        // Clearing first leaves exactly one banner view in the container.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobBannerView);
        activity.admobBannerView.setAdSize(AdUtils.getAdSize(activity));
        activity.admobBannerView.loadAd(AdUtils.getAdRequest(activity));
        activity.admobBannerView.setAdListener(new FinalContentAdListener(activity));
    }
}
