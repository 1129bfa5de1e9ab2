// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network SDK): start-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
