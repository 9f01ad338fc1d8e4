/*
 * Applies a stored language code as the process locale. saveLocale stores the code through SPUtils
 * and then calls setLocale. setLocale reads the code back through getPreLanguage and sets it both
 * as the default Locale and on this context's resource configuration.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The chosen language code ("zh", "en", "fr", "de", "hi", "in", "pt", "es") is kept in SPUtils'
 * preferences.
 */
public class SystemUtil {
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    public static void setLocale(Context context) {
        // The Locale is built from the bare language code, so it carries no country or variant.
        Locale locale = new Locale(getPreLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The saved code, or the device language when none is saved.
     */
    public static String getPreLanguage(Context context) {
        return SPUtils.getString(context, KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void saveLocale(Context context, String lang) {
        SPUtils.setString(context, KEY_LANGUAGE, lang);
        // Storing the code first is what lets setLocale read the new code back rather than the old
        // one.
        setLocale(context);
    }
}
