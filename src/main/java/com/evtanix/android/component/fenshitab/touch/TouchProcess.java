/*
 * Shared state and helpers for the touch handlers: the host ViewGroup, touch-down coordinates, a
 * VelocityTracker that subclasses obtain and release, and a scroll direction that locks once it is
 * chosen. Subclasses implement onTouchEvent and call setDisallowIntercept to steer the parent.
 */
package com.evtanix.android.component.fenshitab.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

public abstract class TouchProcess {
    /**
     * With 1000 units, computeCurrentVelocity yields pixels per second, so the threshold of 300
     * means 300 px/s.
     */
    public static final int VELOCITY_UNITS = 1000;
    public static final int SCROLL_VELOCITY_THRESHOLD = 300;
    //方向不确定
    public static final int SCROLL_DIRECTION_NONE = 0;
    //水平方向
    public static final int SCROLL_DIRECTION_HORIZONTAL = 1;
    //垂直方向
    public static final int SCROLL_DIRECTION_VERTICAL = 2;
    public float downX, downY;
    public boolean intercepting;
    public ViewGroup viewGroup;
    public VelocityTracker velocityTracker;
    public int scrollDirection;

    public TouchProcess(ViewGroup viewGroup) {
        if (viewGroup == null) throw new NullPointerException("viewGroup is null");
        this.viewGroup = viewGroup;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public void handleDown(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setDisallowIntercept(false);
            downX = event.getX();
            downY = event.getY();
        }
    }

    /**
     * The flag is inverted on its way to the parent: true lets the parent intercept and false
     * blocks it. intercepting mirrors the last value passed, and nothing happens when there is no
     * parent.
     */
    public void setDisallowIntercept(boolean disallowIntercept) {
        if (viewGroup != null && viewGroup.getParent() != null) {
            intercepting = disallowIntercept;
            viewGroup.getParent().requestDisallowInterceptTouchEvent(!disallowIntercept);
        }
    }

    public void setScrollDirection(int direction) {
        if (scrollDirection == SCROLL_DIRECTION_NONE) {
            scrollDirection = direction;
        }
    }

    public boolean isHorizontalScroll() {
        return scrollDirection == SCROLL_DIRECTION_HORIZONTAL;
    }

    public boolean isVerticalScroll() {
        return scrollDirection == SCROLL_DIRECTION_VERTICAL;
    }
}
