/*
 * Lets paging by touch be switched off while page changes made from code, such as setCurrentItem,
 * still work.
 */
package com.evtanix.lib.hxui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging by swipe can be switched off (pages then change only from code).
 */
public class HXUIViewPagerView extends ViewPager {

    private boolean mEnableSwipe = true;

    public HXUIViewPagerView(Context context) {
        super(context);
    }

    public HXUIViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        mEnableSwipe = enableSwipe;
    }

    public boolean isEnableSwipe() {
        return mEnableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the pager neither takes touches from its children nor consumes its
        // own. Children still get their events, and a drag never turns the page.
        return mEnableSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnableSwipe && super.onTouchEvent(ev);
    }
}
