/*
 * Banner callbacks for FavoriteActivity: a loaded AdMob banner makes admobBannerContainer visible,
 * and a failed load hides that container and asks the activity for its Facebook banner instead.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class FavoriteAdListener
        extends AdListener {

    public final FavoriteActivity activity;

    public FavoriteAdListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // GONE also frees the container's space in the layout.
        this.activity.admobBannerContainer.setVisibility(View.GONE);
        this.activity.showFacebookBanner();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.admobBannerContainer.setVisibility(View.VISIBLE);
    }
}
