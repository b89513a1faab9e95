/*
 * Draws a filled circle centred in the view, with a diameter of size pixels and the colour given
 * to setColor.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundView extends View {
    public int size;
    public int color;
    public Paint paint;

    public RoundView(Context context) {
        super(context);
        initPaint();
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        // color is still 0 here, so the circle is drawn in colour 0 until setColor runs.
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // The radius uses integer division, so a size of 9 gives a radius of 4.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, size / 2, paint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        // Anti-aliasing is switched on only here, so circles drawn before the first setColor call
        // have jagged edges.
        paint.setAntiAlias(true);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}
