/*
 * Banner callbacks for MainActivity2: a loaded AdMob banner makes admobBannerContainer visible,
 * and a failed load hides it and calls the activity's loadBanner().
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MainAdListener2 extends AdListener {

    public final MainActivity2 activity;

    public MainAdListener2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        this.activity.admobBannerContainer.setVisibility(View.GONE);
        // GONE takes the empty container out of the layout before loadBanner() runs.
        this.activity.loadBanner();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.admobBannerContainer.setVisibility(View.VISIBLE);
    }
}
