/*
 * Swipe-to-reveal row container built on ViewDragHelper. Touch events pass through both touch
 * overrides into the helper, and DragCallback handles them: it clamps the main view between 0 and
 * openLeft(), moves the hidden view along in same-level mode, and on release picks an open or
 * closed target. settleRunnable then advances that animation frame by frame. isOpen is the target
 * that onLayout honours, while reportedOpen makes reportState send each onOpened or onClosed once
 * per real change. The children are read once in onFinishInflate; with fewer than two, mainView
 * stays null and close() and onLayout do nothing.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.cutom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;

/**
 * Holds two children: the first stays behind, the second (the main view) is dragged sideways to
 * reveal it and settles open or closed on release or fling. dragEdge is the side the hidden view
 * sits on (1 left, 2 right); in mode same_level the hidden view moves with the main view instead
 * of staying put.
 */
public class SwipeRevealLayout extends ViewGroup {
    /**
     * Values of the dragEdge attribute; the code only ever tests for DRAG_EDGE_LEFT, so any other
     * number behaves like the right edge.
     */
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;
    /**
     * Values of the mode attribute; only MODE_SAME_LEVEL is tested, so every other value acts as
     * normal mode.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SAME_LEVEL = 1;

    private View mainView;
    private View secondaryView;
    private final ViewDragHelper dragHelper;
    private int dragEdge = DRAG_EDGE_RIGHT;
    private int mode = MODE_NORMAL;
    /**
     * Fling threshold in pixels per second, built from a dp value; the default of 300 dp on a
     * density 2.0 screen gives 600 px/s.
     */
    private float flingVelocity;
    /**
     * Horizontal distance in pixels before the parent is told to stop intercepting; it defaults to
     * one dp rounded, so density 2.75 gives 3 px.
     */
    private int minDistRequestDisallowParent;
    /** The state being settled to; layout places the main view there. */
    private boolean isOpen;
    /** The last state reported to the listener. */
    private boolean reportedOpen;
    /**
     * X of the last ACTION_DOWN in this view's coordinates, kept so later moves can measure how
     * far the finger has swiped.
     */
    private float downX;
    private SwipeListener swipeListener;

    /**
     * continueSettling(false) moves the view one step and returns true while motion remains, so
     * the runnable re-posts itself each frame until the settle ends and the helper goes idle.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeRevealLayout.this, this);
            }
        }
    };

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int flingDp = 300;
        minDistRequestDisallowParent = Math.round(density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout);
            dragEdge = a.getInt(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_RIGHT);
            mode = a.getInt(R.styleable.SwipeRevealLayout_mode, MODE_NORMAL);
            flingDp = a.getInt(R.styleable.SwipeRevealLayout_flingVelocity, flingDp);
            minDistRequestDisallowParent = a.getDimensionPixelSize(
                    R.styleable.SwipeRevealLayout_minDistRequestDisallowParent, minDistRequestDisallowParent);
            a.recycle();
        }
        flingVelocity = flingDp * density;
        // A sensitivity of 1f keeps the helper's standard touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Settles the main view back over the hidden one; onClosed follows if it was open.
     */
    public void close(boolean animate) {
        isOpen = false;
        if (mainView == null) {
            return;
        }
        // smoothSlideViewTo returns false when no motion is needed; that case, and animate=false,
        // fall through to the instant snap below.
        if (animate && dragHelper.smoothSlideViewTo(mainView, 0, mainView.getTop())) {
            ViewCompat.postOnAnimation(this, settleRunnable);
        } else {
            dragHelper.abort();
            // dx is minus the current left edge, so the main view ends at 0; for example left −120
            // gives +120. The hidden view gets the same shift in same-level mode so it stays
            // attached.
            int dx = -mainView.getLeft();
            ViewCompat.offsetLeftAndRight(mainView, dx);
            if (mode == MODE_SAME_LEVEL) {
                ViewCompat.offsetLeftAndRight(secondaryView, dx);
            }
            // An instant close has no settle animation to finish, so the state is reported here;
            // onClosed fires only if the listener last heard open.
            reportState();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the hidden view and child 1 the main view, which draws on top because later
        // children draw last.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize fits the wanted size to the spec: EXACTLY takes the spec size and AT_MOST
        // caps it, so a wanted 500 under AT_MOST 400 gives 400.
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        // Rows inflated without a parent get wrap_content; a main view that matches the parent
        // still takes the whole offered width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && mainView != null
                && mainView.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        // Children that match the parent take its final size, so the hidden view is as tall as
        // the row.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Only children with match_parent in either axis are measured again, now with exact
            // specs for the final size; with a row height of 72, a match_parent hidden view
            // becomes exactly 72 tall.
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int w = lp.width == LayoutParams.MATCH_PARENT ? width : child.getMeasuredWidth();
                int h = lp.height == LayoutParams.MATCH_PARENT ? height : child.getMeasuredHeight();
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mainView == null) {
            return;
        }
        // Layout follows the target state, so a relayout places the main view either fully open or
        // closed.
        int mainLeft = isOpen ? openLeft() : 0;
        int mainWidth = mainView.getMeasuredWidth();
        mainView.layout(mainLeft, 0, mainLeft + mainWidth, mainView.getMeasuredHeight());
        int width = secondaryView.getMeasuredWidth();
        int left;
        if (mode == MODE_SAME_LEVEL) {
            // In same-level mode the hidden view butts against the main view; with a right edge,
            // main left −120 and width 400, it starts at 280. In normal mode it is pinned to the
            // layout's own edge, so r−l 400 minus width 120 also gives 280.
            left = dragEdge == DRAG_EDGE_LEFT ? mainLeft - width : mainLeft + mainWidth;
        } else {
            left = dragEdge == DRAG_EDGE_LEFT ? 0 : r - l - width;
        }
        secondaryView.layout(left, 0, left + width, secondaryView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        keepParentOffIfSwiping(ev);
        // This returns true once the helper starts dragging the main view, which takes the gesture
        // away from clickable children in the row.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        keepParentOffIfSwiping(ev);
        dragHelper.processTouchEvent(ev);
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private void keepParentOffIfSwiping(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && Math.abs(ev.getX() - downX) > minDistRequestDisallowParent) {
            // Once the finger has moved more than the threshold horizontally from the down point,
            // the parent is asked to stop intercepting for the rest of the gesture, so its
            // scrolling cannot take over the swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Main view left edge when open: shifted by the hidden view's width away from its side. */
    private int openLeft() {
        int width = secondaryView.getMeasuredWidth();
        // With a hidden view 120 wide, the left edge gives 120 and the right edge gives −120.
        return dragEdge == DRAG_EDGE_LEFT ? width : -width;
    }

    private void reportState() {
        // Repeated states are dropped, so a drag that settles back where it started reports
        // nothing.
        if (isOpen == reportedOpen) {
            return;
        }
        reportedOpen = isOpen;
        if (swipeListener != null) {
            if (isOpen) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the main view can be captured, so dragging always starts from it.
            return child == mainView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range above zero is what lets the helper begin a horizontal drag on this child.
            return secondaryView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int open = openLeft();
            // The left edge is kept between 0 and openLeft() whatever the sign; for a right edge
            // with open −120, a drag to −200 stops at −120 and a drag to +30 stops at 0.
            return Math.max(Math.min(0, open), Math.min(left, Math.max(0, open)));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (mode == MODE_SAME_LEVEL) {
                // dx is the move actually applied after clamping, so the hidden view follows the
                // main view pixel for pixel.
                ViewCompat.offsetLeftAndRight(secondaryView, dx);
            }
            invalidate();
            if (swipeListener != null && secondaryView.getWidth() > 0) {
                // The offset runs from 0 to 1; for example left −60 with a hidden width of 120
                // gives 0.5.
                swipeListener.onSlide(SwipeRevealLayout.this, Math.abs(left) / (float) secondaryView.getWidth());
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // The sign is flipped for the right edge, so a positive value always means moving
            // toward open.
            float towardOpen = dragEdge == DRAG_EDGE_LEFT ? xvel : -xvel;
            if (towardOpen > flingVelocity) {
                isOpen = true;
            } else if (towardOpen < -flingVelocity) {
                isOpen = false;
            } else {
                // On a slow release the view opens past the halfway point, using integer division;
                // with width 120, a left of −70 opens because 70 > 60.
                isOpen = Math.abs(releasedChild.getLeft()) > secondaryView.getWidth() / 2;
            }
            // settleCapturedViewAt returns true while motion is still needed, and the runnable
            // then drives it to the end.
            if (dragHelper.settleCapturedViewAt(isOpen ? openLeft() : 0, 0)) {
                ViewCompat.postOnAnimation(SwipeRevealLayout.this, settleRunnable);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Open and closed are reported only on idle, after a drag or settle ends, so listeners
            // hear about them once per gesture and not during the slide.
            if (state == ViewDragHelper.STATE_IDLE) {
                reportState();
            }
        }
    }

    /**
     * onSlide fires on every position change, while onOpened and onClosed fire only when the
     * settled state changes.
     */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }
}
