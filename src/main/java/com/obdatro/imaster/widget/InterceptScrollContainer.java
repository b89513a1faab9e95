/*
 * A LinearLayout that claims every touch gesture for itself. Its children never receive touch
 * events, which go to this container's own onTouchEvent instead.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout {

    public InterceptScrollContainer(Context context) {
        super(context);
    }

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拦截所有触摸事件，子View不再接收
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

}
