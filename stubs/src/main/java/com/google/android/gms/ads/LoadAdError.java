// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads is not usable here).
package com.google.android.gms.ads;

/**
 * Has no getCode or getMessage, unlike the Google Mobile Ads class.
 */
public class LoadAdError {
}
