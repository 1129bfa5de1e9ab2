/*
 * Creates a fresh AdMob banner for FinalContentActivity, takes the unit id from activity.database
 * and stores the view in admobBannerView. It then makes it the container's only child, sizes it,
 * starts loading and attaches a FinalContentAdListener.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class FinalContentAdViewSetup implements Runnable {
    public final FinalContentActivity activity;
    public FinalContentAdViewSetup(FinalContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.admobBannerView = new AdView(activity);
        activity.admobBannerView.setAdUnitId(activity.database.getBannerAdUnitId());
        // Removing old children first keeps exactly one banner in the container when this runs
        // again.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobBannerView);
        activity.admobBannerView.setAdSize(AdHelper.getAdSize(activity));
        activity.admobBannerView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobBannerView.setAdListener(new FinalContentAdListener(activity));
    }
}
