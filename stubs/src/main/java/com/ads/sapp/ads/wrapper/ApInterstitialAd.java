// Stand-in for ApInterstitialAd of the com.ads.sapp ad library (not served): an interstitial that holds no ad.
package com.ads.sapp.ads.wrapper;

public class ApInterstitialAd {
}
