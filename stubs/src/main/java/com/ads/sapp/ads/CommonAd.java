// Stand-in for CommonAd of the com.ads.sapp ad library (not served): shows no ads; a forced interstitial goes on at once.
package com.ads.sapp.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ads.sapp.ads.wrapper.ApInterstitialAd;
import com.ads.sapp.config.AdConfig;

import java.util.List;

public class CommonAd {
    private static final CommonAd INSTANCE = new CommonAd();

    public static CommonAd getInstance() {
        return INSTANCE;
    }

    public void init(Application application, AdConfig config, boolean debug) {
    }

    public void loadCollapsibleBannerFloor(Activity activity, List<String> ids, String gravity) {
    }

    public ApInterstitialAd getInterstitialAds(Context context, List<String> ids) {
        return new ApInterstitialAd();
    }

    public void forceShowInterstitial(Context context, ApInterstitialAd ad, CommonAdCallback callback, boolean reload) {
        callback.onNextAction();
        callback.onAdClosed();
    }

    public void forceShowInterstitialByTime(Context context, ApInterstitialAd ad, CommonAdCallback callback, boolean reload) {
        callback.onNextAction();
        callback.onAdClosed();
    }
}
