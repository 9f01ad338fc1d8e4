/*
 * Tests the first language screen: reaching it from the splash, the Done button's need for a
 * chosen language, and where Done goes after saving. The target depends on RemoteConfig.show_intro
 * and on granted permissions. show_intro is a static flag, so tearDown sets it back to true for
 * later tests.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.CallApiAds.RemoteConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.PermissionActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.SplashActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.intro.IntroActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.LanguageStartActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageStartActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(false);
    }

    @After
    public void tearDown() {
        RemoteConfig.show_intro = true;
    }

    @Test
    public void doneNeedsAChosenLanguageThenSavesItAndOpensTheIntroOnFirstOpen() {
        // The package launch intent starts the splash without Host.pastSplash, and the splash then
        // starts the language screen, which Flow.next reads back.
        Flow.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), SplashActivity.class);
        LanguageStartActivity screen = Flow.launch(Flow.next(), LanguageStartActivity.class);
        screen.findViewById(R.id.ivDone).performClick();
        // With no row chosen, Done only shows this toast. The screen stays open and nothing
        // starts.
        assertEquals(app.getString(R.string.please_choose_your_language), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(Flow.next());

        RecyclerView rows = screen.findViewById(R.id.rcv_lang_start);
        // This list has eight languages, and French is the third row, index 2. The layout in
        // Flow.launch made the rows exist as children.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("French", ((TextView) rows.getChildAt(2).findViewById(R.id.tvLang)).getText().toString());
        rows.getChildAt(2).findViewById(R.id.layoutItem).performClick();
        screen.findViewById(R.id.ivDone).performClick();
        assertEquals("fr", SystemUtil.getPreLanguage(app));
        assertEquals(IntroActivity.class.getName(), Flow.target(Flow.next()));
        // Done finishes the screen once it has opened the intro.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningUserHasTheSavedLanguageCheckedAndSkipsTheIntroWhenRemoteSaysSo() {
        SystemUtil.saveLocale(app, "de");
        // A locale is saved and two opens are counted. Done then works without a click on any row,
        // so the saved language counts as chosen.
        SharePrefUtils.increaseCountOpenApp(app);
        SharePrefUtils.increaseCountOpenApp(app);
        Flow.open(LanguageStartActivity.class).findViewById(R.id.ivDone).performClick();
        // With show_intro still true, the intro opens even for a returning user.
        assertEquals(IntroActivity.class.getName(), Flow.target(Flow.next()));
        assertEquals("de", SystemUtil.getPreLanguage(app));

        RemoteConfig.show_intro = false;
        // With show_intro false and permissions missing, Done goes to the permission screen.
        Flow.open(LanguageStartActivity.class).findViewById(R.id.ivDone).performClick();
        assertEquals(PermissionActivity.class.getName(), Flow.target(Flow.next()));

        // Coarse location here, where IntroActivityTest grants fine. With these five granted, Done
        // goes straight to home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Flow.open(LanguageStartActivity.class).findViewById(R.id.ivDone).performClick();
        Intent home = Flow.next();
        assertEquals(MainActivity.class.getName(), Flow.target(home));
        // Exact flag equality, as for the home start from the intro.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
