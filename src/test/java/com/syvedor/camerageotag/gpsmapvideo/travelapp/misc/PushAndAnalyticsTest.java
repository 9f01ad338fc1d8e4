package com.syvedor.camerageotag.gpsmapvideo.travelapp.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.service.MyFirebaseMessagingService;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.FirebaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndAnalyticsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(true);
    }

    @Test
    public void messagingEventReachesTheServiceWhichTakesDataAndNotificationPayloads() {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.handleIntent(message("m1").putExtra("place", "Hanoi"));
        service.handleIntent(message("m2").putExtra("gcm.n.title", "Hi").putExtra("gcm.n.body", "New stamp"));
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t"));
    }

    private static Intent message(String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", id).putExtra("from", "1");
    }

    @Test
    public void eachLogEventOverloadHandsItsEventToAnalytics() throws InterruptedException {
        List<String> events = new ArrayList<>();
        AppMeasurementSdk.getInstance(app).setEventInterceptor((origin, name, params, time) ->
                {
            for (String key : params.keySet()) {
                events.add(name + " " + key + "=" + params.get(key));
            }
        });
        Bundle own = new Bundle();
        own.putString("screen", "home");
        FirebaseHelper.logEvent(app, "open_camera");
        FirebaseHelper.logEvent(app, "lang", "code", "vi");
        FirebaseHelper.logEvent(app, "timer", "sec", "three", 3);
        FirebaseHelper.logEvent(app, "size", "bytes", 42L);
        FirebaseHelper.logEvent(app, "view", own);
        FirebaseHelper.logEvent(null, "dropped");
        for (int i = 0; i < 100 && events.size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of("open_camera open_camera=open_camera", "lang code=vi", "timer sec=3", "size bytes=42",
                "view screen=home"), events);
    }
}
