/*
 * Intercepts a gesture as soon as its horizontal speed exceeds its vertical speed. Each event
 * feeds a lazily created velocity tracker, and the down event records the start point. Each move
 * recomputes velocity in pixels per second; when the horizontal speed leads, it lets the parent
 * intercept and reports the event as handled.
 */
package com.evtanix.component.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

/**
 * 简单的拦截事件处理
 * 若存在子view，子view内的操作和滑动测试等会被拦截(拦截时要保证子view不消费)
 */
@Deprecated
public class SimpleTouchProcess extends TouchProcess {
    public static final String TAG = "SimpleTouchProcess";

    public SimpleTouchProcess(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public boolean processTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            velocityTracker.computeCurrentVelocity(1000);
            float vx = velocityTracker.getXVelocity();
            float vy = velocityTracker.getYVelocity();
            // No minimum speed applies: any move with |vx| above |vy|, even 5 against 4 px/s,
            // triggers interception.
            if (Math.abs(vx) - Math.abs(vy) > 0) {
                setIntercept(true);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        return false;
    }
}
