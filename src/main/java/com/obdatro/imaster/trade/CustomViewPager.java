package com.obdatro.imaster.trade;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-lockable pager under the name the home layout and pages use; the behaviour is the
 * uikit CustomViewPager's.
 */
public class CustomViewPager extends com.obdatro.imaster.widget.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
