/*
 * Lays out its children as a LinearLayout and also passes each touch event it intercepts or
 * handles to the ViewGroup given to setView. That view's return value is ignored, so this layout's
 * own handling is unchanged, and with no view set it behaves as a plain LinearLayout.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 在 onTouch中让手势事件穿透
 */
public class SimpleLinearLayout extends LinearLayout {
    ViewGroup view;
    public SimpleLinearLayout(Context context) {
        super(context);
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(view!=null)
            view.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(view!=null)
            view.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setView(ViewGroup view) {
        this.view = view;
    }
}
