/*
 * Intercepts touches before the screen's views do, and drags the whole window right when a touch
 * starts near the left edge. handleSwipe keeps the gesture's state across events: a
 * VelocityTracker exists only for edge touches, and tracking turns true once the drag is clearly
 * horizontal. The last event of the gesture either animates the window off and finishes the
 * screen, or slides it back. While tracking, all events are consumed, so the views below see a
 * cancel and nothing more.
 */
package com.zenraro.htsound.swipe;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that closes when the user swipes it to the right from the left edge. Screens that must
 * not close this way call setSwipeEnabled(false).
 */
public class SwipeToBackActivity extends AppCompatActivity {
    private boolean swipeEnabled = true;
    private boolean tracking;
    private float downX;
    private float downY;
    private int touchSlop;
    private int edgeSize;
    private VelocityTracker velocityTracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touch slop is the distance a finger may move before the system counts a touch as a drag.
        // Reading it here scales that distance to the display.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // The edge zone is 24 dp, which is 48 px at a density of 2.0.
        edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An event handled by the swipe never reaches the screen's views.
        if (swipeEnabled && handleSwipe(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A move that starts at the left edge follows the finger; released past a third of the width
     * (or flung right) it finishes the screen, else it slides back.
     */
    private boolean handleSwipe(MotionEvent ev) {
        View content = getWindow().getDecorView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = false;
                downX = ev.getRawX();
                downY = ev.getRawY();
                if (velocityTracker != null) velocityTracker.recycle();
                // A touch that starts outside the edge gets no tracker, and every later event of
                // that gesture passes straight through.
                velocityTracker = downX <= edgeSize ? VelocityTracker.obtain() : null;
                if (velocityTracker != null) velocityTracker.addMovement(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) return false;
                velocityTracker.addMovement(ev);
                float dx = ev.getRawX() - downX;
                // The drag must pass the slop to the right and be more horizontal than vertical.
                // With a slop of 16 px, moving 30 px right and 10 px down starts tracking; 30 px
                // right and 40 px down does not.
                if (!tracking && dx > touchSlop && Math.abs(ev.getRawY() - downY) < dx) {
                    tracking = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel goes through super, not through this class, so the screen's views
                    // let go of the touch, such as a pressed button or a scrolling list, without
                    // handleSwipe seeing it again.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (tracking) {
                    // Clamping at 0 keeps the window from moving left of its place when the finger
                    // moves back past the start.
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                velocityTracker.addMovement(ev);
                // The argument 1000 makes the velocity come out in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int width = content.getWidth();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (content.getTranslationX() > width / 3f || vx > 1000)) {
                    content.animate().translationX(width).setDuration(150).withEndAction(() -> {
                        finish();
                        // The window has already slid off, so the default closing animation is
                        // turned off.
                        overridePendingTransition(0, 0);
                    }).start();
                } else {
                    content.animate().translationX(0).setDuration(150).start();
                }
                return true;
            default:
                // Other actions, such as a second finger, are consumed while a drag is tracked and
                // passed on otherwise.
                return tracking;
        }
    }

    @Override
    protected void onDestroy() {
        if (velocityTracker != null) {
            // A gesture cut off by the screen's end could leave a tracker open, so it is recycled
            // here.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDestroy();
    }
}
