/*
 * Prepares the Robolectric process before any activity is built. start registers the Firebase init
 * provider, sets the network state and roots external storage at the parent of the Downloads
 * folder. It also empties FileProvider's cache of roots. pastSplash and setOnline can be called on
 * their own afterwards to change the application flag or the network during a test.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;


/**
 * Plays the device's part that Robolectric leaves out: the manifest's Firebase provider, named networks and a
 * storage root that holds the public Downloads folder.
 */
public final class Host {
    private Host() {
    }

    public static void start(boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        // Registering the provider creates it, and its onCreate initializes Firebase for the app
        // package. The authority is the package name plus .firebaseinitprovider.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        setOnline(online);
        // A device's public Downloads folder lies under its external storage, which FileProvider's paths name.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider keeps its roots in a static cache; each test has a new storage folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** As if the splash had already run in this process, so MyApplication sends no screen to it. */
    public static void pastSplash() {
        // The private field is written by reflection, so a rename in the application class fails
        // only at run time.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "isStartApp", false);
    }

    /** A device names its networks "WIFI" and "MOBILE"; Robolectric's default ones have no name. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Wi-Fi's connected state follows online. Mobile is always disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", online));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        // The active network is the Wi-Fi entry when online and null when offline, so a query for
        // the active network finds no connection at all.
        shadowOf(cm).setActiveNetworkInfo(online ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null);
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance takes no type name, so the name is written straight into the field.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }
}
