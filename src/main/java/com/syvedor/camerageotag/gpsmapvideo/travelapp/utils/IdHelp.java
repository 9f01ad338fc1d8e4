/*
 * Shared constants used as identifiers for aspect ratios, resolution levels, capture modes,
 * address detail levels and extra keys.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

public class IdHelp {
    public static final String RATEFULL = "RATEFULL";

    public static final String RATE1x1 = "RATE1x1";
    public static final String RATE4x3 = "RATE4x3";
    public static final String RATE9x16 = "RATE9x16";
    /**
     * LOW, STANDARD and HIGH hold 480, 720 and 1080. PHOTO and VIDEO hold the separate codes 0 and
     * 1.
     */
    public static final int LOW = 480;public static final int STANDARD = 720; public static final int HIGH = 1080; public static final int PHOTO = 0;
    public static final int VIDEO = 1;
    public static final String ADDRESS_NONE = "ADDRESS_NONE";
    public static final String ADDRESS_FULL = "ADDRESS_FULL";
    public static final String ADDRESS_HOUSE_NUMBER = "ADDRESS_HOUSE_NUMBER";
    public static final String ADDRESS_ALLEY = "ADDRESS_ALLEY";
    public static final String ADDRESS_THOROUGHFARE = "ADDRESS_THOROUGHFARE";
    /**
     * This value and the city value below differ from their constant names ("ADDRESS_LOCALITY",
     * "ADDRESS_ADMIN_AREA"), so code that matches saved values must compare these strings.
     */
    public static final String ADDRESS_DISTRICT = "ADDRESS_LOCALITY";
    public static final String ADDRESS_CITY = "ADDRESS_ADMIN_AREA";
    public static final String ADDRESS_COUNTRY = "ADDRESS_COUNTRY";

    public static final String LAT = "LAT";
    public static final String LONG = "LONG";
    public static final String TITLE = "TITLE";
    public static final String GO_HOME = "GO_HOME";
}
