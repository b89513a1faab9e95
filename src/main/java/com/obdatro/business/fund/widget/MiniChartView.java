/*
 * Draws a small line chart of the values passed to setData, as a stroked line with a gradient fill
 * beneath it. setData stores the values with their minimum and range and then invalidates. Nothing
 * is drawn until values have been set.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class MiniChartView extends View {

    private Paint paint;
    private List<Double> coordinateY;
    private Double minY;
    private Double diffY;


    public MiniChartView(Context context) {
        super(context);
        initPaint();
    }

    public MiniChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.parseColor("#eb4a38"));
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawPath(canvas);
    }

    private void drawPath(Canvas canvas) {
        if (coordinateY == null) {
            return;
        }
        Path path = new Path();
        // Points are spaced width/size apart from x 0, so the last one lands one step short of the
        // right edge; width 300 and 3 values put points at 0, 100 and 200.
        float width_per_dot = getWidth() / (coordinateY.size() * 1f);
        float effectiveHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < coordinateY.size(); i++) {
            // Maps minY to the bottom padding line and maxY to the top padding line. Example:
            // height 100, both paddings 10, and a value halfway between them give 100 - 80*0.5 -
            // 10 = 50.
            float y = (float) (getHeight() - effectiveHeight * ((coordinateY.get(i) - minY) / diffY)) - getPaddingBottom();
            if (path.isEmpty()) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * width_per_dot, y);
            }
        }

        // reset clears the fill style and shader left by the previous draw before the line is
        // stroked.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#eb4a38"));
        canvas.drawPath(path, paint);

        // The same path is closed along the bottom padding line from the right edge back to x 0,
        // then filled with a vertical gradient over the view's full height.
        path.lineTo(getWidth(), getHeight() - getPaddingBottom());
        path.lineTo(0, getHeight() - getPaddingBottom());
        path.close();
        paint.setShader(new LinearGradient(0, 0, 0, this.getHeight(), new int[]{Color.parseColor("#33EB4A38"), Color.parseColor("#00EB4A38")}, null, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    public void setData(double minY, double maxY, List<Double> coordinateY) {
        this.coordinateY = coordinateY;
        this.minY = minY;
        this.diffY = maxY - minY;
        invalidate();
    }
}
