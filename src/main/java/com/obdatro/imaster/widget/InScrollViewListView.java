/*
 * Makes a ListView measure every row at full height instead of scrolling internally, so it can be
 * placed inside another scrolling container.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InScrollViewListView extends ListView {
    public InScrollViewListView(Context context) {
        super(context);
    }

    public InScrollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollViewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits. Shifting MAX_VALUE right by 2 gives
        // the largest size that still fits, and AT_MOST with that size lets the list grow to its
        // full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
