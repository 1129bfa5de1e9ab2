/*
 * AdMob banner listener for SearchAllActivity2. A loaded banner makes admobBannerContainer
 * visible; a failed one hides the container and moves on to the activity's Facebook banner.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SearchAllAdListener extends AdListener
{
    public final SearchAllActivity2 a;
    public SearchAllAdListener(SearchAllActivity2 activity)
    {
        this.a = activity;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        a.admobBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        // The container is set to GONE before the fallback, so the failed AdMob slot takes up no
        // layout space.
        super.onAdFailedToLoad(adError);
        a.admobBannerContainer.setVisibility(View.GONE);
        a.loadFacebookBanner();
    }
}
