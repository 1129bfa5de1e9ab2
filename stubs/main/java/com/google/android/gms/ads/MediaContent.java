// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
