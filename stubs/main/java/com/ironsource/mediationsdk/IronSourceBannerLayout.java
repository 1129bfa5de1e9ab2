// Stand-in for com.ironsource.mediationsdk.IronSourceBannerLayout (IronSource mediation SDK): an
// empty FrameLayout that keeps its banner listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    /**
     * The size is ignored here, while the SDK layout keeps it.
     */
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
