/*
 * Runnable that builds a new AdMob banner for MainActivity2, replaces the contents of its banner
 * container with it, starts a load and attaches MainAdListener2 to handle the result.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class MainActivity2AdViewLoader implements Runnable {
    public final MainActivity2 activity;

    public MainActivity2AdViewLoader(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity2 activity = this.activity;
        activity.admobBannerView = new AdView(activity);
        // The ad unit id is read from the database helper on every run, so a newly saved unit
        // takes effect on the next run.
        activity.admobBannerView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
        // Clearing first keeps only the new banner in the container when this runs more than once.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobBannerView);
        // Size and ad unit id must both be set before loadAd, which is why these calls come first.
        activity.admobBannerView.setAdSize(AdHelper.getAdSize(activity));
        activity.admobBannerView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobBannerView.setAdListener(new MainAdListener2(activity));
    }
}
