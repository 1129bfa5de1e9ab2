/*
 * AdMob banner listener for SingleContentDisplayActivity. A load failure hides the AdMob container
 * and falls back to loadFacebookBanner; a successful load shows the container.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SingleContentAdListener extends AdListener {
    public final SingleContentDisplayActivity activity;
    public SingleContentAdListener(SingleContentDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // GONE takes the container out of layout before the fallback banner is requested.
        activity.admobBannerContainer.setVisibility(View.GONE);
        activity.loadFacebookBanner();
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.admobBannerContainer.setVisibility(View.VISIBLE);
    }
}
