/*
 * Keeps process-wide state in public static fields: one mutable list of ID strings per ad
 * placement, plus listDriveID and a single shared interstitial slot, so any class can read or
 * replace them without an instance.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds;

import com.ads.sapp.ads.wrapper.ApInterstitialAd;

import java.util.ArrayList;

public class CommonAdsApi {
    /**
     * Each list starts empty and mInterAll starts null, so readers see nothing until some caller
     * fills them.
     */
    public static ArrayList<String> listIDAdsOpenSplash = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterSplash = new ArrayList<>();
    public static ArrayList<String> listIDAdsBSplash = new ArrayList<>();
    public static ArrayList<String> listIDAdsNativeLanguage = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterIntro = new ArrayList<>();
    public static ArrayList<String> listIDAdsNativeIntro = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterPermission = new ArrayList<>();
    public static ArrayList<String> listIDAdsNativePermission = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterHome= new ArrayList<>();
    public static ArrayList<String> listIDAdsBannerCollapsible= new ArrayList<>();
    public static ArrayList<String> listIDAdsBanner= new ArrayList<>();
    public static ArrayList<String> listDriveID = new ArrayList<>();
    public static ApInterstitialAd mInterAll = null;
}
