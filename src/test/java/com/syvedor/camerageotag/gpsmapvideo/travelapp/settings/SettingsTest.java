/*
 * Drives the settings screen and the screens it opens: the language row and picker, share, About
 * with the policy web page, the rating dialog, and the block on opening a second child screen.
 * Each test opens activities through open, which builds and sets up the activity and then drains
 * the main looper. Tests read what was started through next or chosen, which check the started
 * class or chooser action before returning the intent. Saved state such as the locale and the
 * rated flag carries over to a freshly opened SettingActivity, which several tests use to check
 * that it persists.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.BuildConfig;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.AboutActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.SettingActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.WebviewActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog.RatingDialog;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.LanguageActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11-13: Settings rows, the language picker, About with its policy page, and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start(true);
        Host.pastSplash();
    }

    @Test
    public void languageRowShowsSavedLanguageAndPickerSavesNewOne() {
        // Saving before opening makes the row show French when the screen binds it.
        SystemUtil.saveLocale(app, "fr");
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals("French", setting.binding.tvNameLang.getText().toString());
        setting.binding.clLanguage.performClick();
        LanguageActivity language = open(LanguageActivity.class, next(LanguageActivity.class));
        // In this picker French sits at adapter position 5 and German at 4. The selected row is
        // told apart by its ripple_lang_s background.
        View french = language.binding.rcvLang.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(R.drawable.ripple_lang_s, shadowOf(french.getBackground()).getCreatedFromResId());
        language.binding.rcvLang.findViewHolderForAdapterPosition(4).itemView.performClick();
        language.binding.ivDone.performClick();
        assertEquals("de", SystemUtil.getPreLanguage(app));
        // Only the two task flags are masked, since other flags may also be set on the intent.
        int flags = next(MainActivity.class).getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // A new settings screen reading German shows that the choice was stored, not just held by
        // the closed screen.
        assertEquals("German", open(SettingActivity.class, null).binding.tvNameLang.getText().toString());
    }

    @Test
    public void shareSendsStoreLinkOfPackage() {
        open(SettingActivity.class, null).binding.clShare.performClick();
        Intent send = chosen(Intent.ACTION_SEND);
        // endsWith allows any text before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void aboutShowsVersionAndPolicyPageOrNoInternetPanel() {
        open(SettingActivity.class, null).binding.clAbout.performClick();
        AboutActivity about = open(AboutActivity.class, next(AboutActivity.class));
        assertEquals(about.getString(R.string.version) + " " + BuildConfig.VERSION_NAME,
                about.binding.tvVersion.getText().toString());
        about.binding.tvPolicy.performClick();
        ActivityController<WebviewActivity> web = Robolectric.buildActivity(WebviewActivity.class,
                next(WebviewActivity.class)).setup();
        WebviewActivity page = web.get();
        assertEquals(View.VISIBLE, page.binding.webView.getVisibility());
        assertEquals(View.GONE, page.binding.llNoInternet.getVisibility());
        // Only the scheme is checked, not the rest of the policy address.
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().startsWith("https://"));
        Host.setOnline(false);
        // Pausing and resuming makes the screen check connectivity again, which swaps the web view
        // for the no-internet panel.
        web.pause().resume();
        assertEquals(View.GONE, page.binding.webView.getVisibility());
        assertEquals(View.VISIBLE, page.binding.llNoInternet.getVisibility());
    }

    @Test
    public void lowRatingSendsFeedbackMailAndHidesRateRow() {
        SettingActivity setting = open(SettingActivity.class, null);
        RatingDialog dialog = showRating(setting, 2);
        // Two stars picks the rating_2 icon.
        assertEquals(R.drawable.rating_2, shadowOf(dialog.binding.imgIcon.getDrawable()).getCreatedFromResId());
        dialog.binding.btnRateUs.performClick();
        Intent mail = chosen(Intent.ACTION_SENDTO);
        assertTrue(mail.getDataString().startsWith("mailto:" + SharePrefUtils.email));
        // The star count is written into the mail data, here as Rate : 2.
        assertTrue(mail.getDataString().contains("Rate : 2"));
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, setting.binding.clRate.getVisibility());
        // A new settings screen hides the row too, so the rated state is stored and not only
        // applied to the open view.
        assertEquals(View.GONE, open(SettingActivity.class, null).binding.clRate.getVisibility());
    }

    @Test
    public void fourStarsAskPlayReviewWhoseFailureOnlyClosesDialog() {
        SettingActivity setting = open(SettingActivity.class, null);
        RatingDialog dialog = showRating(setting, 4);
        dialog.binding.btnRateUs.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The review manager field is set after the click, which shows that four stars take the
        // review path instead of mail.
        assertNotNull(ReflectionHelpers.getField(setting, "reviewManager"));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, setting.binding.clRate.getVisibility());
        // Nothing is marked rated and no activity starts, so the rate row stays for a later try.
        assertFalse(SharePrefUtils.isRated(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notNowOnlyClosesAndThreeStarsStillSendMail() {
        SettingActivity setting = open(SettingActivity.class, null);
        RatingDialog dialog = showRating(setting, 5);
        dialog.binding.btnNotNow.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, setting.binding.clRate.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Clicking the row again on the same screen opens a new dialog. Three stars then lead to a
        // mail chooser, so three is still in the mail range.
        showRating(setting, 3).binding.btnRateUs.performClick();
        chosen(Intent.ACTION_SENDTO);
    }

    @Test
    public void childScreenBlocksOtherRowsUntilItsBackReturnsOk() {
        SettingActivity setting = open(SettingActivity.class, null);
        setting.binding.clLanguage.performClick();
        Intent intent = next(LanguageActivity.class);
        // While the language screen's result is pending, these two clicks must start nothing,
        // which the next line checks.
        setting.binding.clLanguage.performClick();
        setting.binding.clAbout.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        LanguageActivity language = open(LanguageActivity.class, intent);
        language.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());
        // Handing back the result for the same intent clears the block, after which About starts.
        shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, null);
        setting.binding.clAbout.performClick();
        next(AboutActivity.class);
    }

    @Test
    public void languageRowFollowsDeviceUntilSavedAndStaysBlankWhenUnlisted() {
        // With no saved locale, the row follows the test environment's default language, English.
        assertEquals("English", open(SettingActivity.class, null).binding.tvNameLang.getText().toString());
        SystemUtil.saveLocale(app, "ja");
        // A saved code with no entry in the list leaves the row blank.
        assertEquals("", open(SettingActivity.class, null).binding.tvNameLang.getText().toString());
    }

    private RatingDialog showRating(SettingActivity setting, int stars) {
        setting.binding.clRate.performClick();
        // getLatestDialog gives the newest dialog, so repeated calls on one screen get the fresh
        // one.
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.binding.rtb.setRating(stars);
        return dialog;
    }

    private Intent chosen(String action) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share and mail are wrapped in a chooser, so the real intent is read from EXTRA_INTENT.
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    private Intent next(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // If nothing started, the intent is null and this line throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A null intent lets Robolectric build a default one for the type. The looper drain runs work
     * posted during setup before the caller reads views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
