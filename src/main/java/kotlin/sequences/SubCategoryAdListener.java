/*
 * AdMob banner listener for SubCategoryActivity that shows the AdMob container when a banner loads
 * and, when loading fails, hides the container and falls back to the activity's Facebook banner.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SubCategoryAdListener extends AdListener {
    public final SubCategoryActivity activity;

    public SubCategoryAdListener(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.admobBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // GONE rather than INVISIBLE, so the empty container takes no layout space while the
        // fallback banner loads.
        activity.admobBannerContainer.setVisibility(View.GONE);
        activity.showFacebookBanner();
    }
}
