/*
 * Draws the scroller's page index shifted to sit over the view's measured content instead of the
 * whole window. onMeasure records the measured width in contentWidth, and getWindowWidth then
 * reports it. drawPageIndex compares the canvas width with the parent's window width and moves the
 * index by half their difference. alignDirection, read from the hxui_alignParentDirection
 * attribute, sets which way that shift goes.
 */
package com.evtanix.lib.hxui.widget.viewscroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.evtanix.plat.android.R;

/**
 * Java 文件的作用： index 宽度根据viewGroup宽度自适应
 */

public class HXUIAdapterWidthViewScroller extends HXUIViewScroller {

    public static final int DIRECTION_LEFT = 1;

    public HXUIAdapterWidthViewScroller(Context context) {
        super(context);
    }

    public HXUIAdapterWidthViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The alignment side is read from XML, and DIRECTION_LEFT is used when the attribute is
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIViewScroller,
                0, 0);
        alignDirection = typedArray.getInt(R.styleable.HXUIViewScroller_hxui_alignParentDirection,
                DIRECTION_LEFT);
        typedArray.recycle();
    }

    /**
     * The constructors that take attributes overwrite this default, because their body runs after
     * the field initializer. Any value other than DIRECTION_LEFT shifts the index right.
     */
    public int alignDirection = DIRECTION_LEFT;
    /**
     * Holds the last positive measured width and stays 0 until a measure returns a width above
     * zero.
     */
    public int contentWidth;

    public HXUIAdapterWidthViewScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIViewScroller,
                defStyleAttr, 0);
        alignDirection = typedArray.getInt(R.styleable.HXUIViewScroller_hxui_alignParentDirection,
                DIRECTION_LEFT);
        typedArray.recycle();
    }

    @Override
    public void drawPageIndex(Canvas canvas) {
//        计算 pageindex 位置
        if (drawPageIndex) {
            int pageCount = getChildCount();
            // With zero or one child, no index is drawn.
            if (pageCount <= 1) {
                return;
            }
            // The index view is built on the first draw with centred rectangles and a red
            // highlight, then reused.
            if (pageIndexView == null) {
                pageIndexView = new HXUIPageIndex(getContext());
                pageIndexView.setPosition(HXUIPageIndex.CENTER);
                pageIndexView.setType(HXUIPageIndex.TYPE_RECT);
                pageIndexView.setCurrentColor(Color.RED);
            }
            pageIndexView.setCount(pageCount);
            pageIndexView.setCurrentIndex(getOrderedIndex(currentScreen));
            // Shift the index by the difference between the window width and the measured width
            int offset = 0;
            // Uses the parent's window width, not the override below, which would return
            // contentWidth.
            int windowWidth = super.getWindowWidth();
            // The shift applies only when the canvas spans that full window width. For example, a
            // window of 1080 and content of 720 give alignViewWidth 360 and, for DIRECTION_LEFT,
            // an offset of -360.
            if (canvas.getWidth() == windowWidth) {
                int alignViewWidth = windowWidth - contentWidth;
                if (alignDirection == DIRECTION_LEFT) {
                    offset = -alignViewWidth;
                } else {
                    offset = alignViewWidth;
                }

                Log.d("ViewGroup", "alignViewWidth:" + alignViewWidth + "offeset:" + offset);
            }
            // Half the offset moves the centre of the index from the canvas middle to the content
            // middle: with -360, the centre moves from 540 to 360, the middle of 0..720. Adding
            // getScrollX keeps the index in the visible area while the view is scrolled.
            int dx = (getScrollX() + (offset / 2));
            // Places the top of the index just above the bottom edge of the view.
            int dy = (int) (getHeight() * 0.995);
            Log.d("ViewGroup", "getScrollX():" + getScrollX() + " x:" + dx + "y:" + dy);
            canvas.translate(dx,
                    dy);
            Log.d("ViewGroup", "canvas width::" + canvas.getWidth() + " height::" + canvas.getHeight());
            pageIndexView.draw(canvas);
            // Undoing the translation returns the canvas to its earlier origin for any drawing
            // that follows.
            canvas.translate(-dx,
                    -dy);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignoring a zero width keeps the last real measurement.
        if (getMeasuredWidth() > 0) {
            contentWidth = getMeasuredWidth();
        }
        Log.d("ViewGroup", "onMeasure:" + contentWidth + " getWindowWidth():" + getWindowWidth());
    }

    @Override
    public int getWindowWidth() {
        // Before any positive measure, this falls back to the parent's value.
        if (contentWidth <= 0) {
            return super.getWindowWidth();
        }

        return contentWidth;

    }
}
