// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not usable here).
package com.google.android.gms.ads.nativead;

/**
 * Concrete and empty, unlike the Google Mobile Ads class, which is abstract.
 */
public class NativeAd {
}
