/*
 * Sends events to Firebase Analytics through static overloads that differ only in how each event's
 * parameter Bundle is built. Every overload does nothing when the context is null, so callers may
 * pass a context that is already gone without a check.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {
    public static void logEvent(Context context, String action) {
        if (context != null) {
            Bundle bundle = new Bundle();
            // The event name is both the parameter key and its value, so logEvent(ctx, "x") sends
            // event "x" with parameter x=x.
            bundle.putString(action, action);
            FirebaseAnalytics.getInstance(context).logEvent(action, bundle);
        }

    }

    public static void logEvent(Context context, String action, String param, String value) {
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString(param, value);
            FirebaseAnalytics.getInstance(context).logEvent(action, bundle);
        }

    }

    public static void logEvent(
        Context context,
        String action,
        String param,
        String value,
        int valueNumber
    ) {
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString(param, value);
            // Besides the string pair, the number goes under the standard VALUE parameter key.
            bundle.putInt(FirebaseAnalytics.Param.VALUE, valueNumber);
            FirebaseAnalytics.getInstance(context).logEvent(action, bundle);
        }

    }

    public static void logEvent(Context context, String action, String param, long value) {
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putLong(param, value);
            FirebaseAnalytics.getInstance(context).logEvent(action, bundle);
        }

    }

    public static void logEvent(Context context, String action, Bundle params) {
        if (context != null) {
            // The caller's Bundle is sent as the event's parameters without being changed.
            FirebaseAnalytics.getInstance(context).logEvent(action, params);
        }

    }
}
