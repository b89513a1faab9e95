/*
 * Frame layout that measures children as the standard ViewGroup helpers do, except that an
 * HXUIViewScroller child always gets an EXACTLY height spec. That height is the size
 * getChildMeasureSpec would have offered, so a wrap_content scroller fills the available height
 * instead of wrapping its content, and width is left alone. Both measure paths, with and without
 * margins, apply the same rule.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.framework.ui.view.PageQueueFrameLayout;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;

public class FrameLayoutWithMeasure extends PageQueueFrameLayout {
    public FrameLayoutWithMeasure(Context context) {
        super(context);
    }

    public FrameLayoutWithMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutWithMeasure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), lp.height);
        // 让HXUIViewScroller尽量填满
        if (child instanceof HXUIViewScroller) {
            // Only the mode changes. With a parent AT_MOST 800 spec, 20 px of vertical padding and
            // a wrap_content height, getChildMeasureSpec gives AT_MOST 780, and the scroller is
            // measured at EXACTLY 780.
            int childHeight = MeasureSpec.getSize(childHeightMeasureSpec);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The cast requires the child's params to be MarginLayoutParams; any other params type
        // throws ClassCastException.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        // Margins and the space already used are subtracted along with padding before the child's
        // spec is built.
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                        + widthUsed, lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                        + heightUsed, lp.height);
        // 让HXUIViewScroller尽量填满
        if (child instanceof HXUIViewScroller) {
            int childHeight = MeasureSpec.getSize(childHeightMeasureSpec);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
