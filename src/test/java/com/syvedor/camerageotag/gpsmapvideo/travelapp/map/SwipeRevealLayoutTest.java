/*
 * Checks the swipe row used by the saved-places list: a slow drag opens it only past half the
 * hidden delete width, and a short fast fling opens it as well. setUp lays one row out at 480 px
 * wide, records the listener's open and close calls as text, and measures the hidden part. swipe
 * sends a full down, ten moves and up sequence, then settle runs a second of looper time so the
 * row finishes animating before its position is read.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ItemMapBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view.SwipeRevealLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The swipe row of the saved places: drag past half or fling opens, else it settles closed. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRevealLayoutTest {
    private ItemMapBinding row;
    /**
     * Open and close calls in the order they came; onSlide adds nothing.
     */
    private final StringBuilder calls = new StringBuilder();
    /**
     * Width of the delete view, the distance the front layout moves to open.
     */
    private int hidden;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        row = ItemMapBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(row.getRoot(), new ViewGroup.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                calls.append("closed ");
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                calls.append("opened ");
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
            }
        });
        // The layout must be done before the delete view has a width to read.
        settle();
        hidden = row.viewDelete.getWidth();
    }

    @Test
    public void slowSwipePastHalfOpensAndCloseReportsClosed() {
        // Just short of half the hidden width the row settles back closed and reports nothing;
        // just past it the front layout ends at -hidden and opened is reported once.
        swipe(hidden / 2 - 10, 100);
        assertEquals(0, row.viewLayout.getLeft());
        assertEquals("", calls.toString());
        swipe(hidden / 2 + 10, 100);
        assertEquals(-hidden, row.viewLayout.getLeft());
        assertEquals("opened ", calls.toString());
        row.swipeLayout.close(true);
        settle();
        assertEquals(0, row.viewLayout.getLeft());
        assertEquals("opened closed ", calls.toString());
    }

    @Test
    public void quickShortFlingOpens() {
        // A quarter of the width in moves 2 ms apart is quick enough to count as a fling and open
        // the row.
        swipe(hidden / 4, 2);
        assertEquals(-hidden, row.viewLayout.getLeft());
        assertEquals("opened ", calls.toString());
    }

    /** Drags the row leftwards by dx in ten moves, stepMs apart, then lifts the finger. */
    private void swipe(int dx, long stepMs) {
        // Starts 20 px in from the right edge, at half the height, and moves left so the front
        // layout slides to reveal the delete view.
        float x = row.swipeLayout.getWidth() - 20;
        float y = row.swipeLayout.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        long t = down;
        row.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            t += stepMs;
            // Each move adds a tenth of dx, so the tenth move reaches x - dx, where the finger
            // lifts.
            row.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x - dx * i / 10f, y, 0));
        }
        row.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(down, t + stepMs, MotionEvent.ACTION_UP, x - dx, y, 0));
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
