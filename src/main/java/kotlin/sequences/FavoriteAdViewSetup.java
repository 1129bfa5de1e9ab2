/*
 * Builds a new AdMob banner for FavoriteActivity and stores it in activity.admobAdView. It becomes
 * the only child of the banner container, is then sized and starts loading, and a
 * FavoriteAdListener is attached.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class FavoriteAdViewSetup implements Runnable {
    public final FavoriteActivity activity;
    public FavoriteAdViewSetup(FavoriteActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.admobAdView = new AdView(activity);
        activity.admobAdView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
        // Clearing the container first means a second run replaces the banner instead of stacking
        // another one.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobAdView);
        activity.admobAdView.setAdSize(AdHelper.getAdSize(activity));
        activity.admobAdView.loadAd(AdHelper.getAdRequest(activity));
        activity.admobAdView.setAdListener(new FavoriteAdListener(activity));
    }
}
