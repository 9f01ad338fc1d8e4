/*
 * Static helpers over SPUtils keys: a rated flag that is only ever set to true, and two counters
 * that only grow, each updated by reading and rewriting its own key. email and subject are public
 * mutable fields read for the feedback mail.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;

/**
 * Rated flag and open counters, kept in SPUtils' preferences. email and subject fill the feedback
 * mail.
 */
public class SharePrefUtils {
    public static String email = "YOUR_FEEDBACK_EMAIL@example.com";
    public static String subject = "GPS Map Camera";

    private static final String RATED = "RATED";
    private static final String COUNT_OPEN_APP = "COUNT_OPEN_APP";
    private static final String COUNT_FIRST_HELP = "COUNT_FIRST_HELP";

    public static boolean isRated(Context context) {
        return SPUtils.getBoolean(context, RATED, false);
    }

    /**
     * Nothing in this class sets RATED back to false.
     */
    public static void forceRated(Context context) {
        SPUtils.setBoolean(context, RATED, true);
    }

    public static int getCountOpenApp(Context context) {
        return SPUtils.getInt(context, COUNT_OPEN_APP, 0);
    }

    /**
     * The splash calls this once per app open, so the first open reads 1.
     */
    public static void increaseCountOpenApp(Context context) {
        SPUtils.setInt(context, COUNT_OPEN_APP, getCountOpenApp(context) + 1);
    }

    /**
     * A missing key reads as 0, so the first call stores 1.
     */
    public static void increaseCountFirstHelp(Context context) {
        SPUtils.setInt(context, COUNT_FIRST_HELP, SPUtils.getInt(context, COUNT_FIRST_HELP, 0) + 1);
    }
}
