/*
 * Draws a zigzag line across the view, fills the area between that line and the bottom edge with a
 * vertical gradient, and then strokes the line on top. Each onDraw rebuilds the paths and the
 * gradient from the current size. The single shared paint is switched to fill mode for the area
 * and then reset to a blue stroke for the line.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.R;

public class SimpleChartView extends View {
    private Paint paint;
    private float y;

    private int width;
    public SimpleChartView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (paint!=null) return;
        paint =new Paint();
    }

    public SimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private boolean isArrived;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached width drives the zigzag; it stays 0 until the first size change, in which
        // case the loop in onDraw draws no points.
        width=w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path=new Path();
        Path rectfPath = new Path();
        Path linePath = new Path();
        RectF clipRectF = new RectF(0, 0, getWidth(), getHeight());
        rectfPath.addRect(clipRectF, Path.Direction.CCW);
        // The gradient runs from color_start at the top edge to color_end at the bottom edge.
        Shader mShader = new LinearGradient(0, 0, 0, getHeight(),
                new int[]{ContextCompat.getColor(getContext(), R.color.color_start),ContextCompat.getColor(getContext(), R.color.color_end)},
                null,
                Shader.TileMode.REPEAT);
        paint.setShader(mShader);
        paint.setStyle(Paint.Style.FILL);
        path.moveTo(0,0);
        // step is a quarter of the width, which gives four straight segments. For width 400 and
        // height 100, step is 100: i=50 lies in segment 0, so y=50; i=150 lies in segment 1, which
        // runs back upward, so y=100-50=50. The line goes from the top-left down to the bottom at
        // x=100, back to the top at 200, down at 300 and up again at the right edge.
        float step=width/4f;
        for (int i = 0; i < width; i++) {
            float v1 = i % step / step;
            float v2 = (int) (i / step) % 2 == 0 ? v1 : 1 - v1;
            float v3 = v2*getHeight();
            path.lineTo(i, v3);
        }
        linePath.addPath(path);
        // Closing the zigzag down through both bottom corners turns it into the region below the
        // line.
        linePath.lineTo(getWidth(), getHeight());
        linePath.lineTo(0, getHeight());
        linePath.close();

        // Intersecting with the view rectangle keeps the filled area within the view bounds.
        rectfPath.op(linePath, Path.Op.INTERSECT);
        canvas.drawPath(rectfPath, paint);
        // The outline needs no shader; the next onDraw sets the shader and fill style again before
        // drawing.
        resetPaint();
        canvas.drawPath(path, paint);
    }

    private void resetPaint() {
        paint.setShader(null);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }
}
