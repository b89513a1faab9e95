/*
 * Draws a dashed line along the view's left edge (vertical) or top edge (horizontal), depending on
 * the public orientation field. initPaint sets the defaults: a 1 px stroke, 4 dp dashes and gaps,
 * and the theme's gray_666666 colour. setParams replaces all four values and redraws. Any
 * orientation value other than 1 or 2 draws nothing.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class StrokeGapView extends View {
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;
    public Paint paint;

    public int strokeWidth;
    public float dashLength;
    public float dashSpacing;
    public int strokeColor;
    public int orientation = ORIENTATION_VERTICAL;

    public StrokeGapView(Context context) {
        super(context);
        initPaint();
    }

    public StrokeGapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrokeGapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        strokeWidth = 1;
        dashLength = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        dashSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        strokeColor = ThemeManager.getColor(getContext(), R.color.gray_666666);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_VERTICAL) {
            if (getHeight() <= 0) {
                return;
            }
            // The first dash starts half a dash length in, and each next dash starts one dash plus
            // one gap later. With dash and gap at 8 and a height of 40, dashes start at 4, 20 and
            // 36, and the last one runs past the bottom edge.
            float y = dashLength / 2;
            while (y <= getHeight()) {
                // The line is drawn at x = 0, so the dashes hug the left edge rather than the
                // centre.
                canvas.drawLine(0, y, 0, y + dashLength, paint);
                y += dashLength + dashSpacing;
            }
        } else if (orientation == ORIENTATION_HORIZONTAL) {
            if (getWidth() <= 0) {
                return;
            }
            float x = dashLength / 2;
            while (x <= getWidth()) {
                // The horizontal case mirrors the vertical one along y = 0, the top edge.
                canvas.drawLine(x, 0, x + dashLength, 0, paint);
                x += dashLength + dashSpacing;
            }
        }
    }

    /**
     * Takes int values, which are widened into the float dash fields, and redraws at once.
     */
    public void setParams(int width, int dashLength, int dashSpacing, int color) {
        this.strokeWidth = width;
        this.dashLength = dashLength;
        this.dashSpacing = dashSpacing;
        this.strokeColor = color;
        paint.setStrokeWidth(width);
        paint.setColor(color);
        invalidate();
    }

}
