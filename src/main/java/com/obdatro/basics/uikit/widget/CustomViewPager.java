/*
 * A view pager whose swipe paging can be turned off, and is off by default; touches then pass on
 * without paging, while setCurrentItem still changes pages from code. A second flag makes it
 * report that it can't scroll horizontally.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * True from the start, so swiping works only after setNoScroll(false).
     */
    private boolean noScroll = true;
    private boolean noScrollHorizontally = false;

    public CustomViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public CustomViewPager(Context context){
        super(context);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and from onInterceptTouchEvent leaves touches to child views and
        // keeps the pager from starting a drag.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if(noScrollHorizontally){
            return false;
        }else{
            return super.canScrollHorizontally(direction);
        }

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setNoScrollHorizontally(boolean noScrollHorizontally) {
        this.noScrollHorizontally = noScrollHorizontally;
    }
}
