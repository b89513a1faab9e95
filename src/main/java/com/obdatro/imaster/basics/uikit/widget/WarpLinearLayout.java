/*
 * onMeasure and onLayout run the same line-breaking walk over children that are not GONE. A child
 * stays on the current line unless adding it, plus the horizontal gap, would go past the available
 * width. A child that starts a line is placed even when it is wider than the line. Measuring adds
 * up line heights plus vertical gaps. Layout places children using their stored measured sizes, so
 * it depends on measure having run first. Both gaps default to 5 dp, and the setters take pixels
 * and request a new layout.
 */
package com.obdatro.imaster.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tags that wraps: children are laid out left to right and continue on a new line when
 * the next one no longer fits the width.
 */
public class WarpLinearLayout extends ViewGroup {

    private int horizontalSpace;
    private int verticalSpace;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
        horizontalSpace = space;
        verticalSpace = space;
    }

    public void setHorizontalSpace(int px) {
        horizontalSpace = px;
        requestLayout();
    }

    public void setVerticalSpace(int px) {
        verticalSpace = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child goes on one line.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of a line takes only its own width, with no gap before it.
            int needed = lineEmpty ? w : lineWidth + horizontalSpace + w;
            // Example: maxLine 300, gap 10, line at 200, child 100: needed = 310 > 300, so the
            // child starts a new line whose width is 100.
            if (!lineEmpty && needed > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // A vertical gap is added only between lines; the last line is added below without
                // one.
                totalHeight += lineHeight + verticalSpace;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, h);
            }
            lineEmpty = false;
        }
        if (!lineEmpty) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight;
        }
        // EXACTLY uses the given width; otherwise the widest line plus padding is used, capped by
        // the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize fits the content height plus padding to the height spec's mode and size.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Measured relative to this view's own left edge, because child.layout takes coordinates
        // in this view's space.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same test as in onMeasure, done in absolute x; the lines break at the same
            // places when the final width is the one that was measured.
            if (!lineEmpty && x + horizontalSpace + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
                lineEmpty = true;
            }
            if (!lineEmpty) {
                x += horizontalSpace;
            }
            // Each child gets its measured size; children are top-aligned within their line, so
            // shorter ones are not centred.
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
            lineEmpty = false;
        }
    }
}
