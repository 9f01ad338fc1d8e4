package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ads.sapp.util.GoogleMobileAdsConsentManager;

/**
 * All three checks scan every network and count only connected WIFI or MOBILE types, matched
 * ignoring case; other types never count, and an empty list gives false.
 */
public class IsNetWork {
    /**
     * @return Boolean có kết nối Internet hay không
     */
    public static boolean checkNetworkPolicy(Context context) {
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] nf = cn.getAllNetworkInfo();
        boolean wifiKT = false, mobileKT = false;
        for (NetworkInfo ni : nf) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                    wifiKT = true;
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                    mobileKT = true;

                }
        }
        return wifiKT || mobileKT;
    }

    /**
     * Also needs the ads consent result, so this is false even while online until consent is
     * given.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] nf = cn.getAllNetworkInfo();
        boolean wifiKT = false, mobileKT = false;
        for (NetworkInfo ni : nf) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                    wifiKT = true;
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                    mobileKT = true;

                }
        }

        return (wifiKT || mobileKT) && GoogleMobileAdsConsentManager.getConsentResult(context);
    }





    /**
     * Same connectivity test without the consent requirement, for use before consent has been
     * gathered.
     */
    public static boolean haveNetworkConnectionSplash(Context context) {
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] nf = cn.getAllNetworkInfo();
        boolean wifiKT = false, mobileKT = false;
        for (NetworkInfo ni : nf) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                    wifiKT = true;
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                    mobileKT = true;

                }
        }

        // Gives the same result as checkNetworkPolicy.
        return (wifiKT || mobileKT) ;
    }
}
