/*
 * Moves itself by translation while a finger drags it, clamped to the parent's bounds, and reports
 * a tap when the finger never moved past the system touch slop. It takes every touch away from its
 * children, tracks raw screen coordinates from DOWN through MOVE to UP, and starts moving only
 * once the slop is crossed.
 */
package com.leon.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating menu that can be dragged inside its parent. A tap without drag calls the
 * {@link OnClickListener} with the tap's raw screen coordinates.
 */
public class DragMenuView extends FrameLayout {

    public interface OnClickListener {
        void onClick(int x, int y);
    }

    /**
     * Distance in pixels, scaled for this device, that a finger must move before a touch counts as
     * a drag.
     */
    private final int mTouchSlop;
    private OnClickListener mListener;
    /**
     * Down holds where the gesture began, for the slop test; Last holds the previous event, for
     * each step's delta.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public DragMenuView(Context context) {
        this(context, null);
    }

    public DragMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All touches belong to the menu itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates stay fixed on screen while the view translates; coordinates relative to
        // the view would shift with each move.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, dragging stays true until the next DOWN. Example: with a slop of 8, a
                // move of 5 by 5 is about 7.07 and is not a drag, while 6 by 6 is about 8.49 and
                // is.
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Last is updated on every MOVE, even before dragging starts, so the motion
                    // inside the slop is never applied and the view trails the finger by that
                    // amount.
                    moveBy(x - mLastX, y - mLastY);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mListener != null) {
                    mListener.onClick((int) x, (int) y);
                }
                break;
            default:
                break;
        }
        // Returning true for DOWN keeps the MOVE and UP events of the same gesture coming here.
        return true;
    }

    /** Moves the view, keeping it inside its parent. */
    private void moveBy(float dx, float dy) {
        float tx = getTranslationX() + dx;
        float ty = getTranslationY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Example: with left 100, right 300 and a parent 1080 wide, tx is held between -100
            // and 780, keeping both edges inside the parent.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
