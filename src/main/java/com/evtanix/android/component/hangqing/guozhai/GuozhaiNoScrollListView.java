package com.evtanix.android.component.hangqing.guozhai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of the reverse-repo stocks that sits inside a scrolling page: it measures all its rows
 * and never scrolls by itself.
 */
public class GuozhaiNoScrollListView extends ListView {

    public GuozhaiNoScrollListView(Context context) {
        super(context);
    }

    public GuozhaiNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuozhaiNoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the list lay out every row.
        int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeightSpec);
    }
}
