package com.syvedor.camerageotag.gpsmapvideo.travelapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9 and 10: the home screen's warnings and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Opens MainActivity as the app does once the splash has run. */
    static ActivityController<MainActivity> open(boolean online, boolean granted, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(online);
        ReflectionHelpers.setField(app, "isStartApp", false);
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
