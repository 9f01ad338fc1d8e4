// Stand-in for CheckAds of the com.ads.sapp ad library (not served): ads are never to be shown.
package com.ads.sapp.util;

import android.content.Context;
import android.view.View;

public class CheckAds {
    private static final CheckAds INSTANCE = new CheckAds();

    public static CheckAds getInstance() {
        return INSTANCE;
    }

    public boolean isShowAds(Context context) {
        return false;
    }

    public static void checkAds(View adView, String tag) {
    }
}
