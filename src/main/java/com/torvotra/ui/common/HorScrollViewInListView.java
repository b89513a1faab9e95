package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;

/** The list-header scroll view under the name some layouts use; see the widget package's class. */
public class HorScrollViewInListView extends com.obdatro.imaster.widget.HorScrollViewInListView {

    public HorScrollViewInListView(Context context) {
        super(context);
    }

    public HorScrollViewInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorScrollViewInListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
