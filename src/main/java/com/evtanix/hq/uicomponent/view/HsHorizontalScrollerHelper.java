/*
 * Tells left, right and vertical drags apart and manages parent interception. A down asks the
 * parent not to intercept, while a mostly vertical move or any other action hands the gesture
 * back. Raw screen coordinates are used, and the reference point is set only on down, so each move
 * is measured from where the finger landed.
 */
package com.evtanix.hq.uicomponent.view;

import android.view.MotionEvent;
import android.view.ViewParent;

public class HsHorizontalScrollerHelper {

    public static final int SCROLL_TO_LEFT = 0;
    public static final int SCROLL_TO_RIGHT = 1;
    public static final int SCROLL_VERTICAL = 2;
    public static final int UNKNOWN_SCROLL = 3;

    private int mLastX;
    private int mLastY;

    public int recordMotionEvent(MotionEvent event, ViewParent parent) {
        if (parent == null) {
            return UNKNOWN_SCROLL;
        }

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                parent.requestDisallowInterceptTouchEvent(true);

                mLastX = x;
                mLastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;

                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    parent.requestDisallowInterceptTouchEvent(false);

                    return SCROLL_VERTICAL;
                }

                // A finger moving right reports SCROLL_TO_LEFT. Equal deltas count as horizontal,
                // and no motion at all reports SCROLL_TO_RIGHT.
                if (deltaX > 0) {
                    return SCROLL_TO_LEFT;
                }

                return SCROLL_TO_RIGHT;

            default:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }

        return UNKNOWN_SCROLL;
    }
}
