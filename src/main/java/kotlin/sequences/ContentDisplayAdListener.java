/*
 * Reacts to the content screen's AdMob banner: a loaded ad shows the banner container, and a
 * failed one hides it and hands over to the activity's Facebook banner.
 */
package kotlin.sequences;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ContentDisplayAdListener extends AdListener
{
    public final ContentDisplayActivity a;
    public ContentDisplayAdListener(ContentDisplayActivity activity)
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
        super.onAdFailedToLoad(adError);
        // GONE takes the empty container out of the layout before the Facebook banner is
        // requested.
        a.admobBannerContainer.setVisibility(View.GONE);
        a.loadFacebookBanner();
    }
}
