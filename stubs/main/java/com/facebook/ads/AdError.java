// Stand-in for com.facebook.ads.AdError (Facebook Audience Network SDK): the error of a load.
package com.facebook.ads;

public class AdError {
}
