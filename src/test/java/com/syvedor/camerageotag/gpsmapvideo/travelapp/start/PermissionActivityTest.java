/*
 * Drives PermissionActivity under Robolectric, with Host.start(true) run before each test.
 * Permissions are granted on the application's shadow through grant(), switches are clicked, and
 * answer() replays the system's reply to the last request the shadow recorded. icon() then reads
 * each switch's drawable id. The tests check that a switch turns on only after its own request is
 * answered granted, and that Continue starts MainActivity and finishes the screen. They also check
 * that permanent denials (those where the shadow says no rationale is to be shown) are counted
 * across screen instances, with the second one bringing up a dialog that leads to the app's
 * settings page.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.Host;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Before
    public void setUp() {
        Host.start(true);
    }

    @Test
    public void grantedPermissionTurnsItsSwitchOnAndContinueOpensHome() {
        // Camera is granted before the screen opens, yet the assertions below expect its switch
        // off, so an earlier grant alone does not light a switch when the screen is created.
        grant(Manifest.permission.CAMERA);
        PermissionActivity screen = Flow.open(PermissionActivity.class);
        assertEquals(R.drawable.ic_sw_off, icon(screen, R.id.ivSwCam));
        assertEquals(R.drawable.ic_sw_off, icon(screen, R.id.ivSwLocation));

        screen.findViewById(R.id.ivSwLocation).performClick();
        // The location switch asks for coarse and fine location in one request, and
        // assertArrayEquals also checks that order.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Granting on the shadow before answer() keeps the package manager's state in line with
        // the granted results delivered to the screen.
        grant(request.requestedPermissions);
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals(R.drawable.ic_sw_on, icon(screen, R.id.ivSwLocation));
        // Only the answered switch changes; media was never requested and stays off.
        assertEquals(R.drawable.ic_sw_off, icon(screen, R.id.ivSwMedia));

        screen.findViewById(R.id.tvContinue).performClick();
        Intent home = Flow.next();
        assertEquals(MainActivity.class.getName(), Flow.target(home));
        // This is exact equality, so no flag other than new-task and clear-task may be set on the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondPermanentDenialOpensTheSettingsDialog() {
        // No rationale is set in this test, so the shadow reports none and every denial counts as
        // permanent.
        PermissionActivity screen = Flow.open(PermissionActivity.class);
        for (int denial = 1; denial <= 2; denial++) {
            screen.findViewById(R.id.ivSwCam).performClick();
            answer(screen, PackageManager.PERMISSION_DENIED);
            // denial == 2 ties the dialog to the second denial: there is none after the first and
            // one after the second.
            assertEquals(denial == 2, ShadowDialog.getLatestDialog() != null);
        }
        assertEquals(R.drawable.ic_sw_off, icon(screen, R.id.ivSwCam));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The agree button must both start the settings intent and dismiss the dialog, as the
        // assertions below check.
        dialog.findViewById(R.id.tvAgree).performClick();
        Intent settings = Flow.next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI has the package scheme and this app's package name, which is the form the
        // app details settings action takes.
        assertEquals(Uri.fromParts("package", screen.getPackageName(), null), settings.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyPermanentDenialsCountAndTheCountOutlivesTheScreen() {
        PermissionActivity first = Flow.open(PermissionActivity.class);
        // With a rationale set, the denials must not count: two of them leave no dialog.
        shadowOf(first.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        first.findViewById(R.id.ivSwMedia).performClick();
        answer(first, PackageManager.PERMISSION_DENIED);
        // A second answer() replays the same request without a new click, because answer() always
        // reads the last recorded request.
        answer(first, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(first.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, false);
        // This denial, with the rationale off, counts once, and one permanent denial is not enough
        // for the dialog.
        answer(first, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());

        // The controller is kept so this fresh instance's lifecycle can be driven below. Its
        // single permanent denial brings up the dialog, which shows the count from the first
        // instance was kept outside that instance.
        ActivityController<PermissionActivity> back = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity second = back.get();
        second.findViewById(R.id.ivSwMedia).performClick();
        answer(second, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // All five permissions are granted without the screen being told, so only the pass through
        // restart to resume can make it notice.
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        back.pause().stop().restart().start().resume();
        // Returning to the foreground with the media permissions granted dismisses the dialog and
        // turns the media switch on.
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.ic_sw_on, icon(second, R.id.ivSwMedia));
    }

    private static void grant(String... permissions) {
        // Grants on the application shadow, so the permissions hold for every activity, including
        // ones opened later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Plays the system's answer to the last request, with the same result for each permission. */
    private static void answer(PermissionActivity screen, int result) {
        // Every result slot gets the same value; for example, the two-permission location request
        // answered PERMISSION_GRANTED yields {0, 0}.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Flow.idle();
    }

    private static int icon(PermissionActivity screen, int id) {
        // The cast needs the id to name an ImageView, and the result is whatever resource id
        // Flow.resId gives for the drawable shown now.
        return Flow.resId(((ImageView) screen.findViewById(id)).getDrawable());
    }
}
