/*
 * Carries one saved entry between MyDatabaseHelper and its callers: an integer id, a title,
 * latitude and longitude as strings, four text lines and an optional map snapshot Bitmap. The
 * Bitmap has no column in the RING table, so it lives only in memory and stays null on objects
 * built by getAllRings.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.model;

import android.graphics.Bitmap;

public class Ringtone {
    /**
     * Set only by the eight-argument constructor or setId; otherwise it stays 0, a value SQLite
     * AUTOINCREMENT never assigns to a row.
     */
    private int id;
    private String title;
    private String lat, lon, line1, line2, line3, line4;
    private Bitmap mapSnapshot;


    // Constructors, getters, and setters
    public Ringtone(int id, String title, String lat, String lon, String line1, String line2, String line3, String line4) {
        this.id = id;
        this.title = title;
        this.lat = lat;
        this.lon = lon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
    }

    /**
     * Leaves id at 0. addRing ignores the id anyway, so this form fits entries that have not been
     * inserted yet.
     */
    public Ringtone(String title, String lat, String lon, String line1, String line2, String line3, String line4) {
        this.title = title;
        this.lat = lat;
        this.lon = lon;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
    }

    /**
     * The no-argument form lets getAllRings fill each field through setters.
     */
    public Ringtone() {
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getLine4() {
        return line4;
    }

    public String getLon() {
        return lon;
    }

    public Bitmap getMapSnapshot() {
        return mapSnapshot;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMapSnapshot(Bitmap mapSnapshot) {
        this.mapSnapshot = mapSnapshot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
