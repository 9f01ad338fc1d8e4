/*
 * Wraps one private SharedPreferences file, named by SHARED_PREFS_NAME, with typed static getters
 * and setters, and holds the names of the keys stored in it. Every accessor goes through getPref,
 * so all keys share one file. Getters return the given default when a key is absent, and each
 * setter opens its own editor and applies one value.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * Changing this name points the app at a different, empty file, so values saved under the old
     * name would no longer be read.
     */
    public static final String SHARED_PREFS_NAME = "GPS Map Camera 2024";
    public static final String CAMERA = "CAMERA";
    public static final String THEME = "THEME";
    public static final String LOCATION = "LOCATION";
    public static final String AUDIO = "AUDIO";
    public static final String GRID = "GRID";
    public static final String TIMER = "TIMER";
    public static final String FOCUS = "FOCUS";
    public static final String MIRROR_FRONT_CAMERA = "MIRROR_FRONT_CAMERA";
    public static final String MIRROR = "MIRROR";
    public static final String ADDRESS_COMPONENT = "ADDRESS_COMPONENT";
    public static final String CONSENT_CHECK = "CONSENT_CHECK";
    public static final String ID = "ID";

    //setting
    public static final String THEME_APP = "THEME_APP";
    public static final String DARK = "DARK";
    public static final String LIGHT = "LIGHT";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String STORAGE = "STORAGE";

    public static SharedPreferences getPref(Context context) {
        // MODE_PRIVATE limits the file to this app. The platform caches the instance for each
        // name, so repeated calls here return the same object.
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

    }

    /**
     * Reading a key that was saved with another type makes SharedPreferences throw
     * ClassCastException, so each key must be read with the type it was written with.
     */
    public static int getInt(Context context, String key, int def) {
        return getPref(context).getInt(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return getPref(context).getLong(key, def);
    }

    public static float getFloat(Context context, String key, float def) {
        return getPref(context).getFloat(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return getPref(context).getString(key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getPref(context).getBoolean(key, def);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPref(context).edit();// getting Editor

        editor.putInt(key, value);
        // apply updates the in-memory copy at once, so a following get sees the new value. The
        // write to disk happens in the background and reports no failure to the caller.
        editor.apply();
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPref(context).edit();// getting Editor
        editor.putLong(key, value);

        editor.apply();
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getPref(context).edit();// getting Editor
        editor.putFloat(key, value);

        editor.apply();
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPref(context).edit();// getting Editor
        editor.putString(key, value);
        editor.apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPref(context).edit();// getting Editor
        editor.putBoolean(key, value);
        editor.apply();
    }

}
