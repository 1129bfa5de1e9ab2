/*
 * Runnable that creates a new AdMob banner for SubCategoryActivity, adds it to the activity's
 * banner container and requests an ad.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class SubCategoryAdLoader implements Runnable {
    public final SubCategoryActivity activity;

    public SubCategoryAdLoader(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SubCategoryActivity activity = this.activity;
        // Every run assigns a new AdView to admobBannerView, replacing the previous reference.
        activity.admobBannerView = new AdView(activity);
        activity.admobBannerView.setAdUnitId(activity.database.getBannerAdUnitId());
        // Removing all views first keeps the container to a single banner.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobBannerView);
        activity.admobBannerView.setAdSize(AdHelper.getAdSize(activity));
        // The unit id from the activity's database object and the size are both set before loadAd,
        // which AdView requires.
        activity.admobBannerView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobBannerView.setAdListener(new SubCategoryAdListener(activity));
    }
}
