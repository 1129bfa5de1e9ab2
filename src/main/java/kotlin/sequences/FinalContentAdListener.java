/*
 * AdMob banner listener for FinalContentActivity that shows the AdMob container when a banner
 * loads and, when loading fails, hides the container and falls back to the activity's Facebook
 * banner.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class FinalContentAdListener extends AdListener {
    public final FinalContentActivity activity;
    public FinalContentAdListener(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // GONE rather than INVISIBLE, so the empty container takes no layout space while the
        // fallback banner loads.
        activity.admobBannerContainer.setVisibility(View.GONE);
        activity.showFacebookBanner();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.admobBannerContainer.setVisibility(View.VISIBLE);
    }
}
