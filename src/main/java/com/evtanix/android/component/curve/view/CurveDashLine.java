/*
 * Draws a single dashed vertical line at a given x across the full height of the view in a theme
 * cursor colour, and draws nothing while dashVisible is false. dataPosition is only stored and
 * returned here.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class CurveDashLine extends CurveView {

    public float cursorX3;

    public float lineWidth;

    public int dataPosition;

    public boolean dashVisible = true;

    public void drawDashLine(int topOfCanvas, int leftOfCanvas, Canvas canvas, float toX, float y) {
        if (dashVisible) {
            cursorX3 = toX;
            // Resetting the shared paint clears any style, effect or colour left by earlier
            // drawing before the colour and width are set again.
            paint.reset();
            int areaColor = ThemeManager.getColor(Utils.getContext(), R.color.curve_cursor);
            paint.setColor(areaColor);
            paint.setStrokeWidth(lineWidth);
            onDraw(topOfCanvas, leftOfCanvas, canvas);
        }
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        // A new dash effect and path are built on every draw, 10 units on and 4 off, from y 0 to
        // height.
        PathEffect effects = new DashPathEffect(new float[]{10, 4}, 0);
        paint.setPathEffect(effects);
        Path path = new Path();
        path.moveTo(cursorX3, 0);
        path.lineTo(cursorX3, height);
        canvas.drawPath(path, paint);
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDashVisible(boolean dashVisible) {
        this.dashVisible = dashVisible;
    }

    public CurveDashLine setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
        return this;
    }
}
