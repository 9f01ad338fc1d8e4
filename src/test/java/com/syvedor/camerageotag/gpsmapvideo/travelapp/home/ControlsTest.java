/*
 * Drives MainActivity's camera buttons through their clicks and reads the result back from the
 * CameraView and the views in the binding. Each step leans on the state left by the one before it:
 * the flash and facing rules come first, then the timer, then the effects panel with the photo and
 * video switch, and finally focus and grid. A recreate then checks that timer, filter, tap focus
 * and grid survive. Delayed work only runs when the main looper's fake clock is moved forward
 * through idle, so the waits are part of each step.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityMainBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect.CameraFlipEffect;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.effect.CameraNoEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 7: the camera controls, read back from CameraView's own state. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void controlsWorkAndComeBackAfterRecreate() {
        // Online and with every permission in ALL granted, the case in which HomeTest expects no
        // dialog on screen, so clicks reach the buttons.
        ActivityController<MainActivity> home = HomeTest.open(true, null, HomeTest.ALL);
        ActivityMainBinding b = home.get().binding;
        b.ivFlash.performClick();
        assertEquals(Flash.TORCH, b.camera.getFlash());
        b.ivFlash.performClick();
        assertEquals(Flash.OFF, b.camera.getFlash());
        // This third flash click is not checked; the flip to the front camera that follows must
        // leave the flash at OFF, and the flash button unclickable, whatever mode it was in.
        b.ivFlash.performClick();
        b.ivCamera.performClick();
        assertEquals(Facing.FRONT, b.camera.getFacing());
        assertEquals(Flash.OFF, b.camera.getFlash());
        assertFalse(b.ivFlash.isClickable());
        b.ivCamera.performClick();
        assertTrue(b.ivFlash.isClickable());

        // The timer runs off, 3, 5, off; the fourth click leaves it at 3, which the photo-mode and
        // recreate checks further down expect to find again.
        assertEquals(str(home, R.string.time_off), timer(b));
        b.ivTime.performClick();
        assertEquals(str(home, R.string.time_3), timer(b));
        b.ivTime.performClick();
        assertEquals(str(home, R.string.time_5), timer(b));
        b.ivTime.performClick();
        assertEquals(str(home, R.string.time_off), timer(b));
        b.ivTime.performClick();

        b.ivMore.performClick();
        // The panel only shows once the looper has run 100 ms of posted work.
        idle(100);
        assertEquals(View.VISIBLE, b.llMore.getVisibility());
        b.ivMirror.performClick();
        // The flip filter is in place only after about 900 ms of looper time; without this wait
        // the instanceof check would still see the earlier filter.
        idle(900);
        assertTrue(b.camera.getFilter() instanceof CameraFlipEffect);
        // Switching to video closes the panel, drops the filter to CameraNoEffect and locks the
        // timer, and mirror then only raises a toast.
        b.tvVideo.performClick();
        assertEquals(View.GONE, b.llMore.getVisibility());
        assertTrue(b.camera.getFilter() instanceof CameraNoEffect);
        assertFalse(b.ivTime.isClickable());
        b.ivMirror.performClick();
        assertEquals(str(home, R.string.this_feature_cannot_be_used_when_recording_video), ShadowToast.getTextOfLatestToast());
        // Back in photo mode the timer returns to 3 and the flip filter comes back, again only
        // after the 900 ms wait.
        b.tvPhoto.performClick();
        assertEquals(str(home, R.string.time_3), timer(b));
        idle(900);
        assertTrue(b.camera.getFilter() instanceof CameraFlipEffect);

        b.ivFocus.performClick();
        assertEquals(GestureAction.AUTO_FOCUS, b.camera.getGestureAction(Gesture.TAP));
        b.ivGrid.performClick();
        assertEquals(Grid.DRAW_3X3, b.camera.getGrid());

        // Recreate builds a new activity and binding, so b must be read again before any check.
        home.recreate();
        idle(900);
        b = home.get().binding;
        assertEquals(str(home, R.string.time_3), timer(b));
        assertTrue(b.camera.getFilter() instanceof CameraFlipEffect);
        assertEquals(GestureAction.AUTO_FOCUS, b.camera.getGestureAction(Gesture.TAP));
        assertEquals(Grid.DRAW_3X3, b.camera.getGrid());
        // One more click on each turns focus and grid back off, showing that both buttons toggle.
        b.ivFocus.performClick();
        b.ivGrid.performClick();
        assertEquals(GestureAction.NONE, b.camera.getGestureAction(Gesture.TAP));
        assertEquals(Grid.OFF, b.camera.getGrid());
    }

    @Test
    public void ratioCyclesNineSixteenFullSquareThreeFour() {
        ActivityMainBinding b = HomeTest.open(true, null, HomeTest.ALL).get().binding;
        // w is the camera's width and h the height of its container, the space a ratio may fill.
        int w = b.camera.getWidth(), h = b.layoutContainerCamera.getHeight();
        // The screen opens at 3:4, so the height is four thirds of the width; for w = 480 that is
        // 640.
        assertEquals(w * 4 / 3, b.camera.getLayoutParams().height);
        // Order of the cycle: 9:16 fitted inside the container, full container, square, and back
        // to 3:4. For w = 480 and h = 1000, 9:16 gives min(480, 562) = 480 by min(853, 1000) =
        // 853, all in integer division.
        int[][] sizes = {{Math.min(w, h * 9 / 16), Math.min(w * 16 / 9, h)}, {w, h}, {w, w}, {w, w * 4 / 3}};
        for (int[] size : sizes) {
            b.ivRatio.performClick();
            ViewGroup.LayoutParams p = b.camera.getLayoutParams();
            assertEquals(size[0], p.width);
            assertEquals(size[1], p.height);
        }
    }

    private static String timer(ActivityMainBinding b) {
        // The timer state is checked through the button's content description, compared with the
        // time_ strings.
        return String.valueOf(b.ivTime.getContentDescription());
    }

    private static String str(ActivityController<MainActivity> home, int id) {
        return home.get().getString(id);
    }

    static void idle(long ms) {
        // Moves the main looper's fake clock forward by ms, running every message due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
