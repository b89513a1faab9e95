/*
 * Holds the state the touch handlers share: the start point of the gesture, a velocity tracker
 * that subclasses create and recycle, and whether interception is currently requested.
 * setIntercept toggles interception on the wrapped view group's parent. setIntercept(true) lets
 * the parent chain intercept again, and setIntercept(false) forbids it so that events reach this
 * view group.
 */
package com.evtanix.component.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

/**
 * 拦截事件处理抽象类
 */
@Deprecated
public abstract class TouchProcess {

    public VelocityTracker velocityTracker;

    /**
     * With 1000 as the unit, tracker readings come out in pixels per second.
     */
    public static final int VELOCITY_UNITS = 1000;

    /**
     * A move must exceed this speed, in pixels per second, before WebTouchProcess locks a
     * direction.
     */
    public static final int SWIPE_THRESHOLD = 300;

    // 是否拦截
    public boolean intercepting;

    // down事件点
    public float downX;
    public float downY;

    public ViewGroup viewGroup;

    public abstract boolean processTouchEvent(MotionEvent event);

    public TouchProcess(ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("viewGroup is null");
        }
        this.viewGroup = viewGroup;
    }

    public void handleActionDown(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts by handing events back to the children.
            setIntercept(false);
            downX = event.getX();
            downY = event.getY();
        }
    }

    public void setIntercept(boolean isIntercept) {
        View view = viewGroup;
        // Without a parent there is no one to notify, so intercepting keeps its old value rather
        // than recording a state that was never applied.
        if (view != null && view.getParent() != null) {
            intercepting = isIntercept;
            viewGroup.getParent().requestDisallowInterceptTouchEvent(!isIntercept);
        }
    }
}
