/*
 * Opens MainActivity under chosen network and permission states and checks the dialogs it raises:
 * the network warning, the settings prompt for missing permissions, the quit dialog and the rating
 * prompt. open is the shared entry point, also used by ControlsTest; it sets up Host, grants the
 * given permissions, builds the activity through its full start and idles the main looper so
 * posted dialogs are on screen. Launch counts and the rated flag live in SharedPreferences, which
 * persist between opens inside one test, so later steps depend on what earlier ones stored. The
 * shown-dialog list of ShadowDialog also builds up, and is reset where a test needs a clean count.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.dialog.RatingDialog;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.map.MapDataActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.IdHelp;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SPUtils;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9 and 10: the home screen's warnings and leaving it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The five permissions the home screen asks for; granting all of them keeps the settings
     * dialog from showing.
     */
    static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /** Opens MainActivity as the app does once the splash has run, holding the granted permissions. */
    static ActivityController<MainActivity> open(boolean online, Intent intent, String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(online);
        Host.pastSplash();
        shadowOf(app).grantPermissions(granted);
        // setup takes the activity through create, start and resume; the idle after it lets work
        // posted during those steps show its dialogs.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Finds the permission settings dialog by looking for a showing dialog that holds a tvAgree
     * view; null when none is open.
     */
    private static Dialog settingsDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvAgree) != null) return d;
        }
        return null;
    }

    @Test
    public void offlineShowsNetworkDialogAndMissingPermissionShowsSettingsDialog() {
        MainActivity home = open(false, null, ALL).get();
        AlertDialog network = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(network.isShowing());
        assertEquals(home.getString(R.string.network_connection), shadowOf(network).getTitle().toString());
        // While offline the network dialog is the one shown and the settings dialog stays closed,
        // even with every permission granted.
        assertNull(settingsDialog());
        network.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // Reset so the dialog count below only covers the second launch.
        ShadowDialog.reset();
        // Permissions granted earlier in the test stay granted, so after this only fine location
        // is missing when the activity is opened with none added.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = open(true, null).get();
        // Exactly one dialog, the settings one: online means no network dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        settingsDialog().findViewById(R.id.tvAgree).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package URI.
        assertEquals(Uri.fromParts("package", home.getPackageName(), null), settings.getData());
    }

    @Test
    public void backShowsQuitDialogOrRatingOnLaunchCountTwo() {
        MainActivity home = open(true, null, ALL).get();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Back first shows the quit dialog; Stay closes it and keeps the activity, a second back
        // and Quit finish it.
        home.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.tvStay).performClick();
        assertFalse(quit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvQuit).performClick();
        assertTrue(home.isFinishing());

        // Two more launches counted in the preferences make the next back show the rating dialog
        // in place of the quit dialog.
        SharePrefUtils.increaseCountOpenApp(home);
        SharePrefUtils.increaseCountOpenApp(home);
        home = open(true, null, ALL).get();
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void ratingPromptFollowsLaunchCountAndRatedFlag() {
        MainActivity home = open(true, null, ALL).get();
        // counts must rise, since the loop below only adds launches; the prompt is expected at 10
        // but not at 1, 3 or 11.
        int[] counts = {1, 3, 10, 11};
        boolean[] prompt = {false, false, true, false};
        for (int i = 0; i < counts.length; i++) {
            while (SharePrefUtils.getCountOpenApp(home) < counts[i]) SharePrefUtils.increaseCountOpenApp(home);
            home.onBackPressed();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertEquals("count " + counts[i], prompt[i], shown instanceof RatingDialog);
            // Each dialog is dismissed so getLatestDialog on the next round sees only the new one.
            shown.dismiss();
        }
        // Clearing the preferences drops the launch count, so it can be raised to 2 again, the
        // count at which back showed the rating dialog above.
        SPUtils.getPref(home).edit().clear().commit();
        while (SharePrefUtils.getCountOpenApp(home) < 2) SharePrefUtils.increaseCountOpenApp(home);
        // Once forced to rated, the same count no longer brings the prompt.
        SharePrefUtils.forceRated(home);
        home.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void ratingChoices() {
        MainActivity home = open(true, null, ALL).get();
        SharePrefUtils.increaseCountOpenApp(home);
        SharePrefUtils.increaseCountOpenApp(home);
        home.onBackPressed();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // Five stars with Rate us closes the dialog and leaves the activity running; Not now
        // finishes it and does not mark the app rated.
        rating.binding.rtb.setRating(5);
        rating.binding.btnRateUs.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rating.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((RatingDialog) ShadowDialog.getLatestDialog()).binding.btnNotNow.performClick();
        assertTrue(home.isFinishing());
        assertFalse(SharePrefUtils.isRated(home));

        home = open(true, null, ALL).get();
        home.onBackPressed();
        rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // Two stars with Rate us opens a chooser around a mailto intent that carries the rating,
        // marks the app rated and finishes the activity.
        rating.binding.rtb.setRating(2);
        rating.binding.btnRateUs.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:" + SharePrefUtils.email));
        assertTrue(mail.getData().toString().contains("Rate : 2"));
        assertTrue(SharePrefUtils.isRated(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void permanentDenialsAddUpAcrossLaunchesBeforeTheSettingsDialog() {
        // Opened with nothing new granted; a settings dialog is on screen at start, and Stay
        // closes it.
        MainActivity home = open(true, null).get();
        settingsDialog().findViewById(R.id.tvStay).performClick();
        assertNull(settingsDialog());
        // Tapping the flash asks for permissions again; the request's permissions and code are
        // kept to answer it by hand.
        home.binding.ivFlash.performClick();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        // Two permanent denials on the first launch are not yet enough for the settings dialog.
        home.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(settingsDialog());

        ShadowDialog.reset();
        home = open(true, null).get();
        settingsDialog().findViewById(R.id.tvStay).performClick();
        // The same denials on the second launch, reusing the first launch's request code, now
        // bring the dialog, so the count is carried between launches.
        home.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNotNull(settingsDialog());
    }

    @Test
    public void goHomeExtrasAreReadAtStartAndAMapResultLeavesGoHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(IdHelp.GO_HOME, true).putExtra(IdHelp.LAT, "21.0285")
                .putExtra(IdHelp.LONG, "105.8542").putExtra(IdHelp.TITLE, "Ha Noi");
        MainActivity home = open(true, intent, ALL).get();
        // The go-home extras are stored in private fields at start, read through reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(home, "isGoHome"));
        assertEquals("21.0285", ReflectionHelpers.getField(home, "latGoHome"));
        assertEquals("105.8542", ReflectionHelpers.getField(home, "longGoHome"));
        assertEquals("Ha Noi", ReflectionHelpers.getField(home, "titleGoHome"));

        home.binding.llMapData.performClick();
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(MapDataActivity.class.getName(), map.getComponent().getClassName());
        // A map result carrying GO_HOME false turns go-home mode off on the running activity.
        shadowOf(home).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra(IdHelp.GO_HOME, false));
        assertFalse(ReflectionHelpers.<Boolean>getField(home, "isGoHome"));
    }
}
