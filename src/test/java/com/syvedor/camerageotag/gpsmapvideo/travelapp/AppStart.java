/*
 * Runs a real app start under Robolectric. Host.start first sets up Firebase, the network and
 * storage. The launcher intent is then resolved and built as an activity. The main looper is
 * stepped until the splash records its next activity start, and that screen is built in turn.
 * After a pause for background image work, its visible texts are printed and its decor view is
 * drawn into a PNG.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (README: `mvn test -Dtest=AppStart`): the real MyApplication
 * and the manifest's launcher activity; the splash goes on by itself, and the screen it opens is printed and saved
 * as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = launch(intent);
        System.out.println("start: " + shown.getClass().getSimpleName() + " (splash)");
        // This makes up to 300 steps of 100 ms of looper time each, about 30 s of scheduled time.
        // A short real sleep lets work on other threads finish. The loop ends as soon as a started
        // activity is recorded, and intent then holds it.
        for (int i = 0; i < 300 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shown = launch(intent);
        // Twenty idles with 50 ms real sleeps give background decodes about one second to post
        // their results.
        for (int i = 0; i < 20; i++) { // Glide decodes its images in the background
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("start: " + shown.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // xxhdpi is 3 pixels per dp, so the 360dp by 640dp screen gives a bitmap of 1080 by 1920
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The build.dir property picks the output folder. Without it, the file goes to target,
        // relative to the working directory.
        File png = new File(System.getProperty("build.dir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen saved to " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the name in the intent's component, so the same helper
        // builds both the launcher entry and whatever screen the splash opens.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through resume and visible, so the view tree is laid out and
        // has sizes when it is drawn.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth first and prints only non-empty texts. A view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
