/*
 * Adds an optional TouchProcess to a HexinAbsListView that sees touches before the list does. Each
 * intercepted event reaches handleDown first, each touch event is offered to it before the list
 * scrolls, and over-scroll reports whether the list hit a vertical edge. Without a TouchProcess,
 * it behaves like the base list.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtanix.android.component.fenshitab.touch.TouchProcess;
import com.evtanix.android.view.HexinAbsListView;

public abstract class CompactListView extends HexinAbsListView {

    public TouchProcess touchProcess;

    public CompactListView(Context context) {
        super(context);
    }

    public CompactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CompactListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchProcess != null) {
            // Only notifies the helper; whether to intercept is still left to the base class.
            touchProcess.handleDown(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (touchProcess != null) {
            // clampedY is true when the list is stopped at its top or bottom, and is passed on so
            // the helper can change whether the parent may intercept.
            touchProcess.setDisallowIntercept(clampedY);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchProcess != null) {
            // When the helper consumes the event, the list's own scrolling never sees it.
            boolean ret = touchProcess.onTouchEvent(event);
            if (ret)
                return true;
            else {
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

}
