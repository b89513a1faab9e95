/*
 * Decides, for each gesture, whether a list or its parent keeps the touch stream, judging from
 * finger velocity. Every event goes into a VelocityTracker, and the first MOVE whose dominant axis
 * passes SCROLL_VELOCITY_THRESHOLD fixes scrollDirection, because setScrollDirection only writes
 * while the direction is NONE. On UP or CANCEL the tracker is freed and the direction goes to the
 * optional TouchEventAction. onTouchEvent always returns false.
 */
package com.evtanix.android.component.fenshitab.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;

public class ListTouchProcess extends TouchProcess {
    public TouchEventAction touchEventAction;

    public ListTouchProcess(ViewGroup viewGroup) {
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
                // setDisallowIntercept(false) asks the parent not to intercept, so the gesture
                // starts with the list; clearing the direction lets this gesture fix a new one.
                setDisallowIntercept(false);
                scrollDirection = SCROLL_DIRECTION_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // Example: y velocity 500 and x velocity 100 px/s pass both 500 > 300 and 400 > 0,
                // so the gesture becomes vertical.
                if (Math.abs(yVelocity) > SCROLL_VELOCITY_THRESHOLD && Math.abs(yVelocity) - Math.abs(xVelocity) > 0) {
                    setScrollDirection(SCROLL_DIRECTION_VERTICAL);
                    if (isVerticalScroll()) {
                        setDisallowIntercept(false);
                    }
                } else if (Math.abs(xVelocity) > SCROLL_VELOCITY_THRESHOLD && Math.abs(xVelocity) - Math.abs(yVelocity) > 0) {
                    setScrollDirection(SCROLL_DIRECTION_HORIZONTAL);
                    if (isHorizontalScroll()) {
                        setDisallowIntercept(true);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                if (touchEventAction != null) {
                    touchEventAction.onScrollDirectionChanged(scrollDirection);
                }
                break;
        }
        return false;
    }

    public void setTouchEventAction(TouchEventAction touchEventAction) {
        this.touchEventAction = touchEventAction;
    }

    public interface TouchEventAction {
        void onScrollDirectionChanged(int direction);
    }
}
