/*
 * Classifies each gesture as horizontal or vertical from its velocity and intercepts vertical
 * swipes. A down event clears interception and the direction. Each move measures velocity in
 * pixels per second and locks the first direction whose speed passes SWIPE_THRESHOLD and beats the
 * other axis. Up and cancel release the tracker. processTouchEvent always returns false, so it
 * acts only through setIntercept and never consumes the event.
 */
package com.evtanix.component.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

/**
 * H5拦截事件处理，区分方向
 */
@Deprecated
public class WebTouchProcess extends TouchProcess {

    public static final int DIRECTION_NONE = 0;
    // 横向滑动
    public static final int DIRECTION_HORIZONTAL = 1;
    // 纵向滑动
    public static final int DIRECTION_VERTICAL = 2;

    // 判断的滑动方向
    public int direction;

    public WebTouchProcess(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public boolean processTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // H5拦截事件ACTION_DOWN,不在此消费，直接放给h5处理
                setIntercept(false);
                direction = DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
                float vx = velocityTracker.getXVelocity();
                float vy = velocityTracker.getYVelocity();
                // 先判断是否为滑动事件
                if (Math.abs(vy) > SWIPE_THRESHOLD && Math.abs(vy) - Math.abs(vx) > 0) {
                    lockDirection(DIRECTION_VERTICAL);
                    // Checked after locking because an earlier horizontal lock wins, so a gesture
                    // that began sideways is not intercepted here later.
                    if (isVertical()) {
                        // 纵向滑动时拦截
                        setIntercept(true);
                    }
                } else if (Math.abs(vx) > SWIPE_THRESHOLD && Math.abs(vx) - Math.abs(vy) > 0) {
                    lockDirection(DIRECTION_HORIZONTAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public final void lockDirection(int direction) {
        // Only the first lock in each gesture sticks; the down event resets the direction to none.
        if (this.direction == DIRECTION_NONE) {
            this.direction = direction;
        }
    }

    public boolean isHorizontal() {
        return direction == DIRECTION_HORIZONTAL;
    }

    public boolean isVertical() {
        return direction == DIRECTION_VERTICAL;
    }
}
