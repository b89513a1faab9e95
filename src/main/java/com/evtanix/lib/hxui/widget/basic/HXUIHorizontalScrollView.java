package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The HXUI horizontal scroll view: a plain HorizontalScrollView used by the HXUI layouts.
 */
public class HXUIHorizontalScrollView extends HorizontalScrollView {

    public HXUIHorizontalScrollView(Context context) {
        super(context);
    }

    public HXUIHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
