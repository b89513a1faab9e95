/*
 * GradientDrawable that, after its normal drawing, strokes a 2px rounded rectangle whose color
 * runs vertically from startColor at the top to endColor at the bottom. The stroke is skipped
 * while both colors are 0, and setCornerRadius keeps a copy of the radius so the stroke's corners
 * match the fill.
 */
package com.evtanix.android.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * 继承GradientDrawable，并绘制渐变描边
 */

public class IndexDrawable extends GradientDrawable {

    public float cornerRadius;
    public int startColor;
    public int endColor;
    public Paint strokePaint;

    public IndexDrawable() {
        super();
        initPaint();
    }

    public final void initPaint() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Both colors at 0 means no stroke; a zero start with any other end color still draws.
        if( startColor == endColor  && startColor == 0 ){
            return;
        }
        Rect rect = this.getBounds();
        // A new gradient is built on each draw from the current bounds, running from top edge to
        // bottom edge.
        LinearGradient gradient = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                startColor, endColor, Shader.TileMode.CLAMP);
        strokePaint.setShader(gradient);
        strokePaint.setStrokeWidth(2f);
        // Insetting by 1px, half the stroke width, keeps the stroke inside the bounds.
        RectF backRectF = new RectF(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1);
        canvas.drawRoundRect(backRectF, cornerRadius, cornerRadius, strokePaint);
    }

    @Override
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        super.setCornerRadius(radius);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // invalidateSelf asks the host to redraw so the new colors appear.
        invalidateSelf();
    }

    public IndexDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
        initPaint();
    }
}
