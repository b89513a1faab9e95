/*
 * A list view that drops the parent's height spec and measures itself in at-most mode against
 * maxHeight, so it wraps its content up to that cap.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.lib.hxui.widget.basic.HXUIListView;

public class HXUIWrapContentListView extends HXUIListView {
    /**
     * The default cap is a quarter of Integer.MAX_VALUE, which fits in the size bits of a
     * MeasureSpec.
     */
    public int maxHeight = Integer.MAX_VALUE / 4;

    public HXUIWrapContentListView(Context context) {
        super(context);
    }

    public HXUIWrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIWrapContentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HXUIWrapContentListView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // Requests a relayout only when the value actually changes.
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
