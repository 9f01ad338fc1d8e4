/*
 * Reports whether the device has a connected Wi-Fi or mobile network by scanning every network the
 * ConnectivityManager lists. All three static methods repeat the same scan. checkNetworkPolicy and
 * haveNetworkConnectionSplash return its result alone, while haveNetworkConnection also needs the
 * ads consent result to be true. No state is kept, so each call queries the system again.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ads.sapp.util.GoogleMobileAdsConsentManager;

public class IsNetWork {
    /**
     * @return Boolean có kết nối Internet hay không
     */
    public static boolean checkNetworkPolicy(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        boolean wifiConnected = false, mobileConnected = false;
        // Type names are compared without regard to case, so only WIFI and MOBILE networks count
        // and any other type is skipped. An empty list leaves both flags false.
        for (NetworkInfo network : networks) {
            if (network.getTypeName().equalsIgnoreCase("WIFI"))
                if (network.isConnected()) {
                    wifiConnected = true;
                }
            if (network.getTypeName().equalsIgnoreCase("MOBILE"))
                if (network.isConnected()) {
                    mobileConnected = true;

                }
        }
        // One connected network of either kind is enough to return true.
        return wifiConnected || mobileConnected;
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        boolean wifiConnected = false, mobileConnected = false;
        for (NetworkInfo network : networks) {
            if (network.getTypeName().equalsIgnoreCase("WIFI"))
                if (network.isConnected()) {
                    wifiConnected = true;
                }
            if (network.getTypeName().equalsIgnoreCase("MOBILE"))
                if (network.isConnected()) {
                    mobileConnected = true;

                }
        }

        // Even when a network is connected, this returns false if
        // GoogleMobileAdsConsentManager.getConsentResult gives false, so callers are also gated on
        // that result.
        return (wifiConnected || mobileConnected) && GoogleMobileAdsConsentManager.getConsentResult(context);
    }





    public static boolean haveNetworkConnectionSplash(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        boolean wifiConnected = false, mobileConnected = false;
        for (NetworkInfo network : networks) {
            if (network.getTypeName().equalsIgnoreCase("WIFI"))
                if (network.isConnected()) {
                    wifiConnected = true;
                }
            if (network.getTypeName().equalsIgnoreCase("MOBILE"))
                if (network.isConnected()) {
                    mobileConnected = true;

                }
        }

        // Unlike haveNetworkConnection, this method has no consent check.
        return (wifiConnected || mobileConnected) ;
    }
}
