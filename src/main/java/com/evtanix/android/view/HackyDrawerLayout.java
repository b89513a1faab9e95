/*
 * DrawerLayout that mirrors every requestDisallowInterceptTouchEvent value in a public field.
 * While interception is disallowed, each multi-pointer event is dispatched with interception
 * briefly allowed, then the disallow request is restored, so the drawer can still see multi-touch
 * gestures.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 当使用多根手指并且disallowIntercept==true时，分发事件前临时允许拦截，分发后再恢复
 */
public class HackyDrawerLayout extends DrawerLayout {

    /**
     * Updated on every request, including the two made inside dispatchTouchEvent, so it ends as
     * true after such a dispatch.
     */
    public boolean disallowIntercept = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Single-pointer events, and any event while interception is allowed, are dispatched
        // unchanged.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
