/*
 * Runnable that builds a fresh AdMob banner for WebSiteView_Activity, puts it into the activity's
 * banner container and starts an ad request.
 */
package kotlin.sequences;

import com.android.fragment.AdHelper;
import com.google.android.gms.ads.AdView;

public final class WebSiteAdLoader implements Runnable {
    public final WebSiteView_Activity activity;

    public WebSiteAdLoader(WebSiteView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebSiteView_Activity activity = this.activity;
        // Each run assigns a new AdView to googleAdView, dropping the reference to any earlier
        // banner.
        activity.googleAdView = new AdView(activity);
        activity.googleAdView.setAdUnitId(activity.adManager.getBannerAdUnitId());
        // The container is cleared before the new view is added, so only one banner is shown.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.googleAdView);
        activity.googleAdView.setAdSize(AdHelper.getAdSize(activity));
        // The unit id from adManager and the size are set before loadAd, as AdView requires.
        activity.googleAdView.loadAd(AdHelper.getAdRequest(activity));
        activity.googleAdView.setAdListener(new WebSiteAdListener(activity));
    }
}
