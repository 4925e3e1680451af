/*
 * Handles a drag gesture across both touch callbacks using shared state. A down event records
 * where the gesture starts. A move beyond the system touch slop sets dragging, and each later move
 * shifts the whole view by the change in raw screen position, clamped to the parent's bounds.
 * onInterceptTouchEvent returns that flag, so the gesture is taken from the children only once it
 * becomes a drag; a gesture that ends without dragging triggers performClick on up.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout the user can drag around inside its parent (the floating red bag on the home
 * screen). A tap still reaches the children; a move beyond the touch slop drags the whole layout.
 */
public class DropViewConstraint extends ConstraintLayout {
    /**
     * The scaled slop is in pixels for this device's density, so the same finger distance starts a
     * drag on any screen.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because view-relative ones would shift as the view itself
     * moves, which would corrupt the deltas.
     */
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DropViewConstraint(Context context) {
        this(context, null);
    }

    public DropViewConstraint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropViewConstraint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                // Each new gesture starts as a possible tap.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                break;
            default:
                break;
        }
        // Once this returns true, the child gets ACTION_CANCEL and later events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                // Returning true on down keeps the gesture coming here when no child consumed it;
                // otherwise no moves or up would arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                if (dragging) {
                    // Example: lastX 100 and raw x 130 give dx = 30, so the view moves 30 px right
                    // before lastX becomes 130.
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on the layout's own area, with no drag, fires any click listener set on
                // it.
                if (!dragging) {
                    performClick();
                }
                // Both up and cancel clear the flag so the next gesture is treated as a tap until
                // it moves.
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startDragIfMoved(MotionEvent ev) {
        // Either axis is enough: with slop 16, moving 20 px sideways and 0 px down starts a drag.
        if (!dragging && (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop)) {
            dragging = true;
            // Resetting the last point to where the drag starts keeps the first move from jumping
            // by the slop distance.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
    }

    /**
     * Moves by the given offset, kept inside the parent's bounds.
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Example: parent 1080 wide and view 200 wide allow x from 0 to 880, so 900 becomes
            // 880 and -5 becomes 0; a view wider than its parent is pinned at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        // setX/setY change the translation, not the layout params, so a new layout pass keeps the
        // dragged offset.
        setX(x);
        setY(y);
    }
}
