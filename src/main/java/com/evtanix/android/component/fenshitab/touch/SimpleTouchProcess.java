/*
 * Lets the parent take over a touch as soon as horizontal speed beats vertical speed. Velocity is
 * tracked across events: DOWN records its coordinates, MOVE compares the speeds, and only CANCEL
 * frees the tracker.
 */
package com.evtanix.android.component.fenshitab.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

public class SimpleTouchProcess extends TouchProcess {

    public static final String TAG = "SimpleTouchProcess";

    public SimpleTouchProcess(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
            float xVelocity = velocityTracker.getXVelocity();
            float yVelocity = velocityTracker.getYVelocity();
            // No threshold applies here, so x 50 and y 40 px/s already qualifies; this lets the
            // parent intercept and reports the event as handled.
            if (Math.abs(xVelocity) - Math.abs(yVelocity) > 0) {
                setDisallowIntercept(true);
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        return false;
    }
}
