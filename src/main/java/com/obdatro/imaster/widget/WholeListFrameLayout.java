package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a list page inside a scroll container. Where its parent leaves the height open, it
 * lets its child take the height of all its rows, so the page scrolls over every row.
 */
public class WholeListFrameLayout extends FrameLayout {
    public WholeListFrameLayout(Context context) {
        super(context);
    }

    public WholeListFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // MAX_VALUE >> 2 is the largest size a MeasureSpec holds.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
