/*
 * Each run replaces the activity's admobAdView with a new AdView, puts it alone in
 * admobBannerContainer and starts a load. The outcome comes back through ContentDisplayAdListener,
 * which shows the container or falls back to Facebook.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

/**
 * Builds a new AdMob banner for the content screen and loads it into the banner container.
 */
public final class ContentDisplayAdLoader implements Runnable {
    public final ContentDisplayActivity activity;

    public ContentDisplayAdLoader(ContentDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ContentDisplayActivity activity = this.activity;
        activity.admobAdView = new AdView(activity);
        activity.admobAdView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
        // Clearing first keeps a single banner in the container if this runs more than once.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobAdView);
        // The size comes from the screen width at the time of this run, so a run after rotation
        // gets a banner sized for the new width.
        activity.admobAdView.setAdSize(AdHelper.getAdSize(activity));
        activity.admobAdView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobAdView.setAdListener(new ContentDisplayAdListener(activity));
    }
}
