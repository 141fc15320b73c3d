/*
 * Keeps a swipe-to-refresh layout from claiming gestures that move mostly sideways, so child views
 * can scroll horizontally. The down event records the start point, each move compares the distance
 * travelled on each axis, and up or cancel clears the flag. Any event not handled here goes to the
 * parent class.
 */
package com.solsavio.common.widget.xrecyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solsavio.common.R;

public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    //<editor-fold defaultstate="collapsed" desc="variable">
    private float initialX;
    private float initialY;
    /**
     * Set once the current gesture counts as horizontal; it then stays set until the next down, up
     * or cancel.
     */
    private boolean isDragging;
    private int touchSlop;
    //</editor-fold>


    public XSwipeRefreshLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public XSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    //<editor-fold defaultstate="collapsed" desc="initView">
    private void initView() {
        // Minimum travel in pixels before a move counts as a drag; it scales with screen density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue_3d81f2));
    }
    //</editor-fold>

    /**
     * Lets horizontal drags pass through to child views instead of starting a refresh.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, every later move in it is left to the
                // children.
                if (isDragging) {
                    return false;
                }

                final float eventY = ev.getY();
                float xDiff = Math.abs(ev.getX() - initialX);
                float yDiff = Math.abs(eventY - initialY);

                // Example: with a slop of 8, a move of 20 across and 5 down is marked horizontal,
                // but a move of 6 across is not.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    isDragging = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                initialX = ev.getX();
                isDragging = false;
                break;

            case MotionEvent.ACTION_UP:
            // Clearing the flag here stops one finished gesture from blocking refresh on the next.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Down, up, cancel and vertical moves still reach the parent's refresh handling.
        return super.onInterceptTouchEvent(ev);
    }
}
