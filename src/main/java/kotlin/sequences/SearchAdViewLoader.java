/*
 * Runnable that builds a new AdMob banner for SearchAllActivity, replaces the contents of its
 * container with it, starts a load and attaches SearchAdListener to handle the result.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class SearchAdViewLoader implements Runnable {
    public final SearchAllActivity activity;

    public SearchAdViewLoader(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SearchAllActivity activity = this.activity;
        activity.admobBanner = new AdView(activity);
        // The ad unit id is read from the database on every run, so a newly saved unit takes
        // effect on the next run.
        activity.admobBanner.setAdUnitId(activity.database.getBannerAdUnitId());
        // Clearing first keeps only the new banner in the container when this runs more than once.
        activity.admobContainer.removeAllViews();
        activity.admobContainer.addView(activity.admobBanner);
        // Size and ad unit id must both be set before loadAd.
        activity.admobBanner.setAdSize(AdHelper.getAdSize(activity));
        activity.admobBanner.loadAd(AdHelper.getAdRequest(activity));
        activity.admobBanner.setAdListener(new SearchAdListener(activity));
    }
}
