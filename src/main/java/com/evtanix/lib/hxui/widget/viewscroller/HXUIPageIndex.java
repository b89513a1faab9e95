/*
 * Draws a row of page indicators, either rectangles or circles, with the item at currentIndex in
 * the focus colour and the others in the default colour. Sizes and colours come from resources
 * when the view is built and can be changed through the public fields and setters. onDraw picks
 * the starting x of the row from position, then calls drawItem for each item and steps right by
 * indicateWidth plus indicateSpace.
 */
package com.evtanix.lib.hxui.widget.viewscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.R;

public class HXUIPageIndex extends View {

    public static final int CENTER = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    public static final int TYPE_RECT = 1;
    public static final int TYPE_CIRCLE = 2;

    /**
     * The number of indicators; 0 or 1 draws nothing.
     */
    public int count;
    /**
     * The zero-based index of the highlighted item; a value outside 0..count-1 leaves every item
     * in the default colour.
     */
    public int currentIndex;

    /**
     * These are pixel sizes, and initResources replaces all three from dimension resources when
     * the view is built.
     */
    public float indicateWidth = 16;
    public float indicateHeight = 8;
    public float indicateSpace = 8;

    public Paint currentPaint = new Paint();
    public Paint defaultPaint = new Paint();

    public int position = CENTER;
    public int type = TYPE_RECT;

    public int yPosition = 0;

    public HXUIPageIndex(Context context) {
        this(context, null);
    }

    public HXUIPageIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXUIPageIndex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * Runs from the constructor, so sizes, both colours and anti-aliasing are set before any draw.
     */
    public final void initResources() {
        indicateHeight = getResources().getDimension(R.dimen.hxui_indicate_height);
        indicateWidth = getResources().getDimension(R.dimen.hxui_indicate_width);
        indicateSpace = getResources().getDimension(R.dimen.hxui_indicate_space);

        currentPaint.setColor(getResources().getColor(
                R.color.hxui_page_index_focus_color));
        defaultPaint.setColor(getResources().getColor(
                R.color.hxui_page_index_default_color));
        currentPaint.setAntiAlias(true);
        defaultPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
//        position 的位置
        float left = 0;
        // CENTER splits the free space evenly: a canvas 400 wide with width 16, space 8 and count
        // 3 gives a row of 3*16+2*8=64 and left (400-64)/2=168.
        if (position == CENTER) {
//            绘制中心间距
            left = (canvas.getWidth() - indicateWidth * count - indicateSpace
                    * (count - 1)) / 2;
        } else if (position == LEFT) {
            // LEFT starts one indicateSpace in from the left edge.
            left = indicateSpace;
        } else if (position == RIGHT) {
            // RIGHT ends the row flush with the right edge, for example 400-64=336; an unknown
            // position leaves left at 0.
            left = canvas.getWidth() - indicateWidth * count
                    - indicateSpace * (count - 1);
        }

        for (int i = 0; i < count; i++) {
//            只有一页 的时候不绘制
            if (count == 1) {
                break;
            }
            // Both branches draw at top 0, so the caller's canvas translation sets the vertical
            // place.
            if (i == currentIndex) {
                drawItem(type,
                        left,
                        0,
                        indicateWidth,
                        indicateHeight,
                        canvas,
                        currentPaint);
            } else {
                drawItem(type,
                        left,
                        0,
                        indicateWidth,
                        indicateHeight,
                        canvas,
                        defaultPaint);
            }
            // The step advances even when drawItem draws nothing for an unknown type.
            left += indicateWidth + indicateSpace;
        }

    }

    /**
     * 设置当前高亮的颜色
     */
    public void setCurrentColor(int color) {
        // The new colour shows the next time the view is drawn.
        currentPaint.setColor(color);
    }

    /**
     * 设置默认下的颜色
     */
    public void setDefaultColor(int color) {
        defaultPaint.setColor(color);
    }

    /**
     * 绘制item
     */
    public final void drawItem(int type,
                          float left,
                          float top,
                          float indicateWidth,
                          float indicateHeight,
                          Canvas canvas,
                          Paint paint) {
        // A type other than TYPE_RECT or TYPE_CIRCLE draws nothing.
        switch (type) {
            case TYPE_RECT:
                canvas.drawRect(left,
                        top,
                        left + indicateWidth,
                        top + indicateHeight,
                        paint);
                break;
            case TYPE_CIRCLE:
                // The circle's diameter equals indicateWidth and indicateHeight is ignored. Its
                // upper edge rests on top, so it lies within the row.
                float radius = indicateWidth / 2;
                canvas.drawCircle(left + radius, top + radius,
                        radius, paint);
                break;
            default:
                break;
        }
    }

    public int getCount() {
        return count;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getType() {
        return type;
    }

    /**
     * onDraw takes count as given, so a negative value draws no items.
     */
    public void setCount(int mCount) {
        this.count = mCount;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.currentIndex = mCurrentIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

}
