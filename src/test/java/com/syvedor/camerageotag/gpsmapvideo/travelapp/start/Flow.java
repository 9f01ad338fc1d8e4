/*
 * Test helpers for the start-flow tests. open and launch build an activity, lay its window out at
 * a fixed 1080 by 1920 and drain the main looper. next, awaitNext and target read which screen was
 * started. open runs Host.pastSplash first and launch does not, so a test that starts at the
 * splash uses launch.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts screens as the app's flow does and reads what they started. */
final class Flow {
    private Flow() {
    }

    /** A screen opened after the splash has run in this process. */
    static <T extends Activity> T open(Class<T> type) {
        Host.pastSplash();
        return launch(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    static <T extends Activity> T launch(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // An exact measure and layout gives views real sizes, so list and pager children are
        // created and tests can fetch them with getChildAt.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles with short real sleeps (Firebase answers from its own threads) until a screen starts. */
    static Intent awaitNext() throws InterruptedException {
        Intent intent = null;
        // Runs at most 300 rounds, each advancing the looper clock by 100 ms and sleeping 20 ms of
        // real time, about six seconds in all. It returns null if no screen started.
        for (int i = 0; i < 300 && (intent = next()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return intent;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // Null passes through, so a missing start can be compared in an assert.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
