package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The host's name for the swipe-lockable pager (layouts and pages use this class name); the
 * behaviour is the uikit CustomViewPager's.
 */
public class CustomViewPager extends com.obdatro.basics.uikit.widget.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
