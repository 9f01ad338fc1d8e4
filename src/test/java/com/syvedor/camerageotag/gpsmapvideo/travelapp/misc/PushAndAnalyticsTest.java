/*
 * Checks two Firebase ends of the app. The first test checks that the messaging event resolves to
 * MyFirebaseMessagingService and that the service handles a data message, a notification message
 * and a new token without throwing. The second checks that each FirebaseHelper.logEvent overload
 * reaches Analytics with the expected parameters. Logged events are caught by an interceptor on
 * the measurement SDK and copied into a static list, which the second test polls until all have
 * arrived.
 */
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushAndAnalyticsTest {
    /**
     * Static because the interceptor lambda outlives the test instance that registered it. The
     * interceptor adds entries while the polling loop reads the size, so it is a copy-on-write
     * list.
     */
    private static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    /**
     * Keeps the test from registering a second interceptor when it runs again in the same process.
     */
    private static boolean intercepting;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(true);
    }

    @Test
    public void messagingEventReachesTheServiceWhichTakesDataAndNotificationPayloads() {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Exactly one service in this package must answer the action, so a second declared handler
        // fails here.
        assertEquals(1, found.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // No asserts follow these three calls; the test passes as long as handling each intent
        // does not throw.
        service.handleIntent(message("m1").putExtra("place", "Hanoi"));
        // The gcm.n extras make this a notification payload, while m1 carries only data.
        service.handleIntent(message("m2").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Hi")
                .putExtra("gcm.n.body", "New stamp"));
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t"));
    }

    private static Intent message(String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", id).putExtra("from", "1");
    }

    @Test
    public void eachLogEventOverloadHandsItsEventToAnalytics() throws InterruptedException {
        if (!intercepting) {
            // Analytics keeps one interceptor for as long as its instance lives, which outlasts a test.
            AppMeasurementSdk.getInstance(app).setEventInterceptor((origin, name, params, time) -> {
                for (String key : params.keySet()) {
                    // Only misc_ events pass, and keys starting with an underscore are dropped, so
                    // other events and extra SDK keys do not reach the list.
                    if (name.startsWith("misc_") && !key.startsWith("_")) {
                        EVENTS.add(name + " " + key + "=" + params.get(key));
                    }
                }
            });
            intercepting = true;
        }
        // Cleared here because the list is static and the interceptor keeps adding to it across
        // runs.
        EVENTS.clear();
        Bundle own = new Bundle();
        own.putString("screen", "home");
        FirebaseHelper.logEvent(app, "misc_open");
        FirebaseHelper.logEvent(app, "misc_lang", "code", "vi");
        FirebaseHelper.logEvent(app, "misc_timer", "sec", "three", 3);
        FirebaseHelper.logEvent(app, "misc_size", "bytes", 42L);
        FirebaseHelper.logEvent(app, "misc_view", own);
        // A null context must drop the event; the expected list below has no misc_dropped entry.
        FirebaseHelper.logEvent(null, "misc_dropped");
        // Events arrive asynchronously, so this polls up to 100 rounds of a looper drain plus 50
        // ms, about five seconds, and stops once six entries exist.
        for (int i = 0; i < 100 && EVENTS.size() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The expected entries show how the overloads fill their bundles. The name-only call puts
        // the name under a key equal to itself. The call with an int adds it under the key value,
        // which gives two entries for misc_timer.
        assertEquals(List.of("misc_open misc_open=misc_open", "misc_lang code=vi", "misc_timer sec=three", "misc_timer value=3",
                "misc_size bytes=42", "misc_view screen=home"), EVENTS);
    }
}
