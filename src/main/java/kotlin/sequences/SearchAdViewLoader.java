package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class SearchAdViewLoader implements Runnable {
    public final SearchAllActivity activity;

    public SearchAdViewLoader(SearchAllActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run builds a new AdMob banner using the unit id stored in the database.
     */
    @Override
    public final void run() {
        SearchAllActivity activity = this.activity;
        activity.admobAdView = new AdView(activity);
        activity.admobAdView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
        // The container is cleared first, so running this again leaves one banner, not a stack.
        activity.admobContainer.removeAllViews();
        activity.admobContainer.addView(activity.admobAdView);
        activity.admobAdView.setAdSize(AdHelper.getAdSize(activity));
        activity.admobAdView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobAdView.setAdListener(new SearchAdListener(activity));
    }
}
