// Stand-in for AdCallback of the com.ads.sapp ad library (not served).
package com.ads.sapp.funtion;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onUnifiedNativeAdLoaded(NativeAd nativeAd) {
    }
}
