// Stand-in for GoogleMobileAdsConsentManager of the com.ads.sapp ad library (not served): gathers no consent, answers as if granted.
package com.ads.sapp.util;

import android.content.Context;

public class GoogleMobileAdsConsentManager {
    public static boolean getConsentResult(Context context) {
        return true;
    }
}
