/*
 * Adds a ScrollView that intercepts gestures which are mainly horizontal, and passes events
 * through an optional TouchProcess first. Each intercepted event is shown to the helper, the down
 * position is recorded, and a move whose horizontal distance beats both the vertical distance and
 * the touch slop is taken over. Touch handling offers events to the helper before the normal
 * scrolling, and errors from that scrolling are logged instead of thrown.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.evtanix.android.component.fenshitab.touch.TouchProcess;
import com.evtanix.lib.log.Logger;

public abstract class CompactScrollView extends ScrollView {

    public TouchProcess touchProcess;
    /**
     * The system touch slop in pixels for this display. Each constructor sets it, because a final
     * field must be set on every path.
     */
    public final int touchSlop;
    /**
     * These are raw screen coordinates saved on ACTION_DOWN and compared against later MOVE events
     * in onInterceptTouchEvent.
     */
    public int downX;
    public int downY;


    public CompactScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public CompactScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public CompactScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * <p>
     * 截获onInterceptTouchEvent()，横向滑动超过阈值时拦截事件
     *
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (touchProcess != null) {
            touchProcess.handleDown(ev);
        }
        int dealtX = 0;
        int dealtY = 0;
        // getAction is used without masking, so multi-pointer actions fall into the default
        // branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX = Math.abs(downX - x);
                dealtY = Math.abs(downY - y);
                // Example with a slop of 8: a down at (100,200) and a move to (112,205) give dx 12
                // and dy 5, so the event is intercepted. A mainly vertical move goes to the
                // ScrollView's own check.
                if (dealtX > dealtY) { // 横滑
                    if (dealtX > touchSlop) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if(touchProcess != null){
            // Unlike the list version, this always passes false, whether or not the scroll hit an
            // edge.
            touchProcess.setDisallowIntercept(false);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchProcess != null) {
            boolean ret = touchProcess.onTouchEvent(event);
            if (ret)
                return true;
        }
        // Exceptions from ScrollView's touch handling are logged, and the event is then reported
        // as not consumed.
        try {
            if (super.onTouchEvent(event)) {
                return true;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return false;
    }

}
