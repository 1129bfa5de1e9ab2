// Stand-in for com.ironsource.mediationsdk.ISBannerSize (IronSource mediation SDK): banner sizes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
