// Stand-in for Admob of the com.ads.sapp ad library (not served): loads no ads, every native load fails at once.
package com.ads.sapp.admob;

import android.content.Context;

import com.ads.sapp.funtion.AdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class Admob {
    private static final Admob INSTANCE = new Admob();

    public static Admob getInstance() {
        return INSTANCE;
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
    }

    public void setDisableAdResumeWhenClickAds(boolean disable) {
    }

    public void setNumToShowAds(int num) {
    }

    public void loadNativeAd(Context context, List<String> ids, AdCallback callback) {
        callback.onAdFailedToLoad(null);
    }

    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }
}
