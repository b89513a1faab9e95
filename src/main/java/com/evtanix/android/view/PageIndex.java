/*
 * Indicator for pager pages: it draws count shapes in a row, painting the one at currentIndex with
 * the focus paint and the others with the default paint. Sizes and colors come from resources in
 * the constructor and can be replaced by setters or by the chainable width, height and space
 * methods. onDraw picks the starting x from position, then steps by shape width plus spacing,
 * handing each shape to drawCircleShape to draw a rect, circle or rounded rect. Only
 * setCircleSpace, setCircleSize and setCurrentIndex trigger a redraw themselves.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.R;

/**
 * 实现对viewpager的指示
 */

public class PageIndex extends View {
    /**
     * viewpager item count
     */
    public int count;
    /**
     * current item position
     */
    public int currentIndex;
    /**
     * draw circle||rect||round rect height
     */
    public float circleHeight = 8;
    /**
     * draw circle||rect||round rect width
     */
    public float circleWidth = 16;
    /**
     * draw circle space width
     */
    public float circleSpace = 8;
    /**
     * current item paint color
     */
    public Paint currentPaint;
    public Paint defaultPaint;
    /**
     * Takes CENTER, LEFT or RIGHT; any other value leaves the first shape at x 0.
     */
    public int position = 1;//center default
    /**
     * draw shape type
     */
    public static final int TYPE_RECT = 0x01;
    public static final int TYPE_CIRCLE = 0x02;
    public static final int TYPE_OVAL = 0x03;

    /**
     * One of TYPE_RECT, TYPE_CIRCLE or TYPE_OVAL; any other value draws nothing.
     */
    public int type = TYPE_RECT;
    //position
    public static final int CENTER = 0x01;
    public static final int LEFT = 0x02;
    public static final int RIGHT = 0x03;
    //Linear layout yOffset
    public int yOffset = 0;

    public PageIndex(Context context) {
        this(context, null);
    }

    public PageIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentPaint = new Paint();
        defaultPaint = new Paint();
        initAttributes();
    }

    /**
     * initialize parameter
     */
    public final void initAttributes() {
        // Resource dimensions are in pixels and replace the field defaults of 8, 16 and 8.
        circleHeight = getResources().getDimension(R.dimen.indicate_height);
        circleWidth = getResources().getDimension(R.dimen.indicate_width);
        circleSpace = getResources().getDimension(R.dimen.indicate_space);
        currentPaint.setColor(getResources().getColor(R.color.page_index_focus_color));
        defaultPaint.setColor(getResources().getColor(R.color.page_index_default_color));
        currentPaint.setAntiAlias(true);
        defaultPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float circleCenterDistance = 0;
        if (position == CENTER) {
            // Centred start: a width of 300 with 3 shapes of 16 and spacing 8 gives (300 - 48 -
            // 16) / 2 = 118.
            circleCenterDistance = (canvas.getWidth() - circleWidth * count - circleSpace * (count - 1)) / 2;
        } else if (position == LEFT) {
            // LEFT starts one spacing in from the edge; RIGHT makes the last shape end flush with
            // the right edge.
            circleCenterDistance = circleSpace;
        } else if (position == RIGHT) {
            circleCenterDistance = canvas.getWidth() - circleWidth * count - circleSpace * (count - 1);
        }
        for (int i = 0; i < count; i++) {
            // A single page gets no indicator, so nothing is drawn.
            if (count == 1)break;
            if (i == currentIndex) {
                drawCircleShape(type, circleCenterDistance, yOffset, circleWidth, circleHeight, canvas, currentPaint);
            } else {
                drawCircleShape(type, circleCenterDistance, yOffset, circleWidth, circleHeight, canvas, defaultPaint);
            }
            // Moves to the next shape's left edge.
            circleCenterDistance += circleWidth + circleSpace;
        }
    }

    /**
     * set current color
     *
     * @param color color
     */
    public void setCurrentColor(int color) {
        // No redraw here; the new color shows on the next draw.
        currentPaint.setColor(color);
    }

    /**
     * set other default color
     *
     * @param color color
     */
    public void setDefaultColor(int color) {
        defaultPaint.setColor(color);
    }

    /**
     * set circle space
     *
     * @param space space
     */
    public void setCircleSpace(int space) {
        this.circleSpace = space;
        invalidate();
    }

    /**
     * set circle width || height
     *
     * @param width  round rect width or circle diameter
     * @param height height
     */
    public void setCircleSize(int width, int height) {
        this.circleWidth = width;
        this.circleHeight = height;
        invalidate();
    }

    /**
     * select circle shape type
     *
     * @param i      shape type
     * @param x      x
     * @param y      y
     * @param width  width
     * @param height height
     * @param canvas canvas
     * @param paint  canvas paint
     */

    public final void drawCircleShape(int i, float x, float y, float width, float height, Canvas canvas, Paint paint) {
        switch (i) {
            case TYPE_RECT:
                canvas.drawRect(x, y, x + width, y + height, paint);
                break;
            case TYPE_CIRCLE:
                // The diameter equals the width and the circle is centred on y, so height is
                // unused and half the circle lies above yOffset.
                canvas.drawCircle(x + width / 2, y, width / 2, paint);
                break;
            case TYPE_OVAL:
                RectF oval = new RectF(x, y, x + width, y + height);// 设置个新的长方形
                // Fixed corner radius of 45 on both axes, whatever the shape's size.
                canvas.drawRoundRect(oval, 45, 45, paint);
                break;
            default:
                break;
        }
    }


    /**************************************************************************************************/
    /****getter or setter**/
    public void setHeight(float height) {
        // These plain setters only store the value; a later invalidate or setCurrentIndex shows
        // it.
        this.circleHeight = height;
    }

    public void setWidth(float width) {
        this.circleWidth = width;
    }

    public void setSpace(float space) {
        this.circleSpace = space;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @param count viewpager item count
     */
    public void setCount(int count) {
        // Does not redraw by itself; setCurrentIndex does.
        this.count = count;
    }

    /**
     * @param currentIndex viewpager item
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    /**
     * Chainable form of setWidth that returns this for further calls.
     */
    public PageIndex width(float width) {
        this.circleWidth = width;
        return this;
    }

    public PageIndex height(float height) {
        this.circleHeight = height;
        return this;
    }

    public PageIndex space(float space) {
        this.circleSpace = space;
        return this;
    }

    // getter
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
     * set Linear layout y offset
     *
     * @param yOffset linear layout
     */
    public void setYPosition(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Height of one shape, not of the whole view.
     */
    public float getViewHeight() {
        return circleHeight;
    }

}
