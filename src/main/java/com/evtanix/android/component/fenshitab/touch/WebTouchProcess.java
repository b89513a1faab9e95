/*
 * Velocity-based direction lock for a web view that lets the parent intercept vertical drags and
 * keeps horizontal ones. It overrides the base direction helpers to use webScrollDirection, whose
 * constants match the base ones, so the base scrollDirection field is left untouched. DOWN resets
 * the lock and blocks the parent, UP or CANCEL frees the tracker, and the return value is always
 * false.
 */
package com.evtanix.android.component.fenshitab.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

public class WebTouchProcess extends TouchProcess {
    //方向不确定
    public static final int WEB_DIRECTION_NONE = 0;
    //水平方向
    public static final int WEB_DIRECTION_HORIZONTAL = 1;
    //垂直方向
    public static final int WEB_DIRECTION_VERTICAL = 2;
    public int webScrollDirection;

    public WebTouchProcess(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setDisallowIntercept(false);
                webScrollDirection = WEB_DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // A vertical lock calls setDisallowIntercept(true), which hands the gesture to the
                // parent; a horizontal lock changes nothing, so the block set on DOWN stays.
                if (Math.abs(yVelocity) > SCROLL_VELOCITY_THRESHOLD && Math.abs(yVelocity) - Math.abs(xVelocity) > 0) {
                    setScrollDirection(WEB_DIRECTION_VERTICAL);
                    if (isVerticalScroll()) {
                        setDisallowIntercept(true);
                    }
                } else if (Math.abs(xVelocity) > SCROLL_VELOCITY_THRESHOLD && Math.abs(xVelocity) - Math.abs(yVelocity) > 0) {
                    setScrollDirection(WEB_DIRECTION_HORIZONTAL);

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return false;
    }

    @Override
    public void setScrollDirection(int direction) {
        if (webScrollDirection == WEB_DIRECTION_NONE) {
            webScrollDirection = direction;
        }
    }

    @Override
    public boolean isHorizontalScroll() {
        return webScrollDirection == WEB_DIRECTION_HORIZONTAL;
    }

    @Override
    public boolean isVerticalScroll() {
        return webScrollDirection == WEB_DIRECTION_VERTICAL;
    }
}
