// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK): banner sizes.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    /**
     * Context and width are ignored.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
