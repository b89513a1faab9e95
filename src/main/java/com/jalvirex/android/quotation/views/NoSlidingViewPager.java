/*
 * Lets swiping between pages be switched off at run time. canScroll starts true, and while it is
 * false both touch hooks return false without handing the event to ViewPager, so the pager neither
 * intercepts nor consumes touches and the page changes only through calls from code.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be switched off (setCanScroll(false)); pages can
 * still be changed from code.
 */
public class NoSlidingViewPager extends ViewPager {
    private boolean canScroll = true;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
