/*
 * Checks SplashActivity's start path under Robolectric. fields() reads the 22 key and value texts
 * of R.xml.remote_config_defaults through defaults(), and either writes them into RemoteConfig's
 * public static fields or asserts them. The online test first sets every covered field to a value
 * unlike its default, so only a real load of the defaults can pass its later check. After each
 * test the defaults are written back. The remaining tests cover an offline start that goes
 * straight on, and a LanguageStartActivity opened first that detours once through the splash.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.SplashActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.LanguageStartActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void restoreRemoteConfig() throws Exception {
        // Static fields can keep their values into later tests, so each test ends with every
        // covered field set back to its XML default.
        fields(false, false);
    }

    @Test
    public void launcherStartOnlineLoadsRemoteDefaultsAndOpensLanguage() throws Exception {
        Host.start(true);
        // Flipped booleans, 99 for longs and empty lists let the later check pass only if the
        // launch itself applied the defaults.
        fields(true, false);
        // This time is taken before the launch, so the stamp checked at the end must come from
        // this launch.
        long before = System.currentTimeMillis();
        Activity splash = Flow.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), SplashActivity.class);
        assertNull("waits for the fetch", Flow.next());
        assertEquals(LanguageStartActivity.class.getName(), Flow.target(Flow.awaitNext()));
        assertTrue(splash.isFinishing());
        // Every covered field started with an unlike value, so equality with the XML here means
        // the online start applied the defaults.
        fields(false, true);
        // One launch leaves the open counter at 1.
        assertEquals(1, SharePrefUtils.getCountOpenApp(app));
        // The interval_ keys are mapped to _old fields by fields(), so this field is checked on
        // its own: it must hold a time no earlier than the launch.
        assertTrue(RemoteConfig.interval_interstitial_from_start >= before);
    }

    @Test
    public void launcherStartOfflineGoesOnAtOnceWithTheFieldsOwnValues() throws Exception {
        Host.start(false);
        // No field is preset here, so the check below needs the values RemoteConfig already holds
        // to match the XML and to be left unchanged by an offline start.
        Activity splash = Flow.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), SplashActivity.class);
        // The language screen is started right away, with no wait.
        assertEquals(LanguageStartActivity.class.getName(), Flow.target(Flow.next()));
        assertTrue(splash.isFinishing());
        fields(false, true);
        assertEquals(1, SharePrefUtils.getCountOpenApp(app));
    }

    @Test
    public void firstScreenOfAProcessGoesThroughTheSplashOnce() {
        Host.start(false);
        // When it is the first screen of the process, it finishes and sends the user to the splash
        // instead.
        Activity language = Flow.launch(new Intent(app, LanguageStartActivity.class), LanguageStartActivity.class);
        assertTrue(language.isFinishing());
        assertEquals(SplashActivity.class.getName(), Flow.target(Flow.next()));
        Flow.launch(new Intent(app, SplashActivity.class), SplashActivity.class);
        // This takes the splash's own outgoing start, so the null check below sees only what the
        // second LanguageStartActivity starts.
        Flow.next();
        Activity again = Flow.launch(new Intent(app, LanguageStartActivity.class), LanguageStartActivity.class);
        // Once the splash has run, a later LanguageStartActivity stays open and starts nothing.
        assertFalse(again.isFinishing());
        assertNull(Flow.next());
    }

    /** Sets (or checks) every RemoteConfig field named by remote_config_defaults to its default, or to a value unlike it. */
    private void fields(boolean unlike, boolean check) throws Exception {
        for (Map.Entry<String, String> entry : defaults().entrySet()) {
            String key = entry.getKey();
            // A key starting with interval_ maps to a remote_ field with _from_start turned into
            // _from_start_old; for example, interval_interstitial_from_start becomes
            // remote_interval_interstitial_from_start_old. Other keys name the field directly.
            // getField sees only public fields, and a missing one throws NoSuchFieldException,
            // which fails the test.
            Field field = RemoteConfig.class.getField(key.startsWith("interval_")
                    ? "remote_" + key.replace("_from_start", "_from_start_old") : key);
            String value = entry.getValue();
            // A boolean has its parsed text flipped when unlike is set ("true" gives false), and a
            // long becomes 99 or the parsed text. Any other type is taken as a list: empty, or the
            // text split on commas for show_language and on underscores otherwise, so "a_b" gives
            // [a, b].
            Object wanted = field.getType() == boolean.class ? (Boolean) (unlike != Boolean.parseBoolean(value))
                    : field.getType() == long.class ? (Object) (unlike ? 99L : Long.parseLong(value))
                    : new ArrayList<>(unlike ? Arrays.asList() : Arrays.asList(value.split(key.equals("show_language") ? "," : "_")));
            if (check) {
                // List fields compare by equals, so both the order and the element count must
                // match the split text.
                assertEquals(key, wanted, field.get(null));
            } else {
                // The fields are static, so the target object is null, and field.set unboxes
                // Boolean and Long into the primitive fields.
                field.set(null, wanted);
            }
        }
    }

    private Map<String, String> defaults() throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        XmlResourceParser xml = app.getResources().getXml(R.xml.remote_config_defaults);
        String key = null;
        // TEXT events alternate between key and value, so each entry needs exactly one text for
        // its key and one for its value.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.TEXT) {
                if (key == null) {
                    key = xml.getText();
                } else {
                    map.put(key, xml.getText());
                    // Resetting key starts the next pair, so a value with no text would shift
                    // every later pair by one.
                    key = null;
                }
            }
        }
        // A missing value text, or a repeated key (the later one overwrites the earlier), would
        // leave the count off 22.
        assertEquals(22, map.size());
        return map;
    }
}
