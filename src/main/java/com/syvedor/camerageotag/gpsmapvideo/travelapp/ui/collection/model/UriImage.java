/*
 * Holds a content Uri together with a Boolean isAds flag; both can be changed through setters and
 * are printed together by toString.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.collection.model;

import android.net.Uri;

public class UriImage {
    private Uri uri;
    /**
     * A boxed Boolean, so it can hold null as well as true or false.
     */
    private Boolean isAds;

    public UriImage(Uri uri,Boolean isAds) {
        this.uri = uri;
        this.isAds = isAds;
    }

    @Override
    public String toString() {
        return "UriImage{" +
                "uri=" + uri +
                ", isAds=" + isAds +
                '}';
    }

    public Boolean getAds() {
        return isAds;
    }

    public Uri getUri() {
        return uri;
    }

    public void setAds(Boolean ads) {
        isAds = ads;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
