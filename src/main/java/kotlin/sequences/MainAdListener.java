/*
 * AdMob banner listener for MainActivity. A failed load hides the AdMob container and falls back
 * to loadFbBanner; a successful load makes the container visible.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MainAdListener extends AdListener {
    public final MainActivity activity;
    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // GONE removes the container from layout before the fallback banner is requested.
        activity.admobBannerContainer.setVisibility(View.GONE);
        activity.loadFbBanner();
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.admobBannerContainer.setVisibility(View.VISIBLE);
    }
}
