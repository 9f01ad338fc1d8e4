/*
 * Keeps feature and ad switches as public static fields with built-in defaults, and wraps Firebase
 * Remote Config. initRemoteConfig resets the instance, waits two seconds, applies a one-hour
 * minimum fetch interval and XML defaults, then fetches and activates. The getters read the active
 * value for a key, and two of them split the string into a list.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds;

import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RemoteConfig {
    public static boolean show_intro = true, native_language = true;
    public static boolean inter_splash = true, open_splash = true, resume = true, native_intro = false, inter_intro = false;
    public static boolean native_permission = true, inter_permission = true;
    public static boolean inter_home_collection = true, inter_home_mapdata = true;
    public static boolean banner_collapsible = true, banner = true, banner_splash = true;
    public static boolean banner_collapsible_mapdata = true, banner_collapsible_view = true, banner_collapsible_collection = true, banner_collapsible_home = true;
    public static ArrayList<String> show_language = new ArrayList<>(Arrays.asList("1"));
    public static ArrayList<String> remote_aoa_openSplash = new ArrayList<>(Arrays.asList("30","70"));
    public static long interval_interstitial_from_start = 0, remote_interval_interstitial_from_start_old = 0, remote_interval_between_interstitial = 0, time_interval_old = 0;

    public static boolean getRemoteConfigBoolean (String name) {
        return FirebaseRemoteConfig.getInstance().getBoolean(name);
    }
    public static long getRemoteConfigLong (String name) {
        return FirebaseRemoteConfig.getInstance().getLong(name);
    }
    public static ArrayList<String> getRemoteConfigOpenSplash(String name){
        String remoteConfig = FirebaseRemoteConfig.getInstance().getString(name);
        // Splits on underscores, so "30_70" gives ["30", "70"]; Java's split drops trailing empty
        // tokens, and a value with no underscore yields a one-element list.
        String[] words = remoteConfig.split("_");
        return new ArrayList<>(Arrays.asList(words));
    }
    public static ArrayList<String> getRemoteConfigString(String name){
        String remoteConfig = FirebaseRemoteConfig.getInstance().getString(name);
        // Splits the same way but on commas, so "1,2" gives ["1", "2"].
        String[] words = remoteConfig.split(",");
        return new ArrayList<>(Arrays.asList(words));
    }

    public static void initRemoteConfig(OnCompleteListener<Boolean> listener){
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.reset();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread; the settings, defaults and fetch all run
        // 2000 ms later.
        new Handler().postDelayed(() -> {
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // The listener receives the fetchAndActivate Task, whose Boolean result tells whether
            // newly fetched values were activated.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(listener);
        }, 2000);

    }
}
