// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK): the error of a load.
package com.google.android.gms.ads;

public class LoadAdError {
}
