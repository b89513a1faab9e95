/*
 * Feeds each touch event to a ScaleGestureDetector and a GestureDetector and turns their results
 * into listener calls, asking for a redraw after each one. Two flags shared by the callbacks set
 * the mode. scaling blocks drags and long presses while a pinch runs. inLongPress sends later
 * moves to onMoveAfterLongPress instead of the gesture detector. On up or cancel the parent may
 * intercept again and onUpOrCancel is sent, after a delay if a long press was active; a new down
 * removes any pending delayed cancel.
 */
package com.jalvirex.quotation_chart.viewbeans;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

/**
 * Turns the touches on a chart into chart operations: pinch zoom, drag, tap, long press (which
 * shows the crossline) and moves after it. After a long press ends the cancel is sent only after
 * a delay, so the crossline stays readable for a moment.
 */
public class GestureDetectHandler {

    /** Chart operations the handler reports. */
    public interface GestureOperateListener {
        void onUpOrCancel();

        void onZoom(ScaleGestureDetector detector);

        void onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onMoveAfterLongPress(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onClick(MotionEvent e);

        void postInvalidate();
    }

    /** Listener with empty operations; override the ones needed. */
    public static class SimpleGestureOperateListener implements GestureOperateListener {
        @Override
        public void onUpOrCancel() {
        }

        @Override
        public void onZoom(ScaleGestureDetector detector) {
        }

        @Override
        public void onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        }

        @Override
        public void onMoveAfterLongPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public void onClick(MotionEvent e) {
        }

        @Override
        public void postInvalidate() {
        }
    }

    private final View view;
    private final GestureOperateListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * 0 means the cancel after a long press is sent at once.
     */
    private long delayedCancelTimeout = 0L;
    private boolean inLongPress = false;
    private boolean scaling = false;
    /**
     * Posted on the view when a long press ends. The next down removes it, so a new touch started
     * within the delay is not ended by it.
     */
    private final Runnable delayedCancel = new Runnable() {
        @Override
        public void run() {
            listener.onUpOrCancel();
            listener.postInvalidate();
        }
    };

    public GestureDetectHandler(View view, GestureOperateListener listener) {
        this.view = view;
        // A null listener is replaced by a no-op one, so none of the calls below need null checks.
        this.listener = listener == null ? new SimpleGestureOperateListener() : listener;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets GestureDetector go on to report scrolls, taps
                // and long presses for this touch.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                GestureDetectHandler.this.listener.onClick(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored during a pinch or a long press, so two-finger zooming or
                // crossline moves do not also pan the chart.
                if (!inLongPress && !scaling) {
                    GestureDetectHandler.this.listener.onMove(e1, e2, distanceX, distanceY);
                    GestureDetectHandler.this.listener.postInvalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press detected during a pinch is ignored.
                if (scaling) {
                    return;
                }
                inLongPress = true;
                // Stops a scrolling parent from taking the following moves, which now steer the
                // crossline.
                disallowParentIntercept(true);
                GestureDetectHandler.this.listener.onLongPress(e);
                GestureDetectHandler.this.listener.postInvalidate();
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // From here until the gesture ends, drags and long presses are suppressed, and the
                // parent may not intercept.
                scaling = true;
                disallowParentIntercept(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                GestureDetectHandler.this.listener.onZoom(detector);
                GestureDetectHandler.this.listener.postInvalidate();
                return true;
            }
        });
    }

    /** How long after a long press ends the cancel is sent, in milliseconds. */
    public void setDelayedCancelTimeoutAfterLongPress(long timeout) {
        // Negative values become 0, which sends the cancel immediately.
        this.delayedCancelTimeout = Math.max(0L, timeout);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch removes a pending delayed cancel and clears pinch state left from the
            // previous gesture.
            view.removeCallbacks(delayedCancel);
            scaling = false;
        }
        // The scale detector sees every event, so a pinch is noticed even during a long press.
        scaleGestureDetector.onTouchEvent(event);
        // During a long press, moves skip the gesture detector and are never turned into scrolls.
        // Other actions, up included, still reach the detector.
        if (inLongPress && action == MotionEvent.ACTION_MOVE) {
            listener.onMoveAfterLongPress(event);
            listener.postInvalidate();
        } else {
            gestureDetector.onTouchEvent(event);
        }
        // End of gesture: the parent is released, and the cancel is sent at once unless a long
        // press ends with a delay set. The flags are reset only afterwards, so this check still
        // sees the long press.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
            if (inLongPress && delayedCancelTimeout > 0) {
                view.postDelayed(delayedCancel, delayedCancelTimeout);
            } else {
                listener.onUpOrCancel();
                listener.postInvalidate();
            }
            inLongPress = false;
            scaling = false;
        }
        // The event is consumed in every case, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
