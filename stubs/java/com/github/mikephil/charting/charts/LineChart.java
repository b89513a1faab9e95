// Stand-in for MPAndroidChart (JitPack only, not served): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each data set as a straight-segment line, with its optional fill, the axes' limit
 * lines, grid lines and labels, inside the view minus the viewport offsets.
 */
public class LineChart extends Chart implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private float[] customOffsets;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** Fixed distances in dp between the view's edges and the drawing area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public float getYChartMin() {
        return yRange(axisLeft)[0];
    }

    @Override
    public float getYChartMax() {
        return yRange(axisLeft)[1];
    }

    /** The x range shown: the axis bounds where set, else the data's, widened by the spaces. */
    float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (mData != null) {
            for (ILineDataSet s : mData.getDataSets()) {
                if (s.getEntryCount() == 0) continue;
                min = Math.min(min, s.getXMin());
                max = Math.max(max, s.getXMax());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (xAxis.isAxisMinCustom()) min = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) max = xAxis.getAxisMaximum();
        min -= xAxis.getSpaceMin();
        max += xAxis.getSpaceMax();
        if (max == min) max = min + 1f;
        return new float[]{min, max};
    }

    /** The y range of one axis from the data sets bound to it. */
    float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (mData != null) {
            for (ILineDataSet s : mData.getDataSets()) {
                if (s.getEntryCount() == 0 || s.getAxisDependency() != axis.getAxisDependency()) continue;
                min = Math.min(min, s.getYMin());
                max = Math.max(max, s.getYMax());
            }
        }
        if (min > max) {
            min = 0f;
            max = 0f;
        }
        return axis.calculateRange(min, max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.trim().isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        float[] o = customOffsets != null ? customOffsets : new float[]{15f, 15f, 15f, 15f};
        content.set(dp(o[0]), dp(o[1]), getWidth() - dp(o[2]), getHeight() - dp(o[3]));
        if (content.width() <= 0 || content.height() <= 0) return;
        float[] xr = xRange();
        drawAxis(canvas, axisLeft, xr, true);
        drawAxis(canvas, axisRight, xr, false);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, xr, yRange(getAxis(set.getAxisDependency())));
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            float[] yr = yRange(axis);
            for (LimitLine line : axis.getLimitLines()) {
                float y = mapY(line.getLimit(), yr);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(dp(line.getLineWidth()));
                paint.setPathEffect(line.getDashPathEffect());
                Path p = new Path();
                p.moveTo(content.left, y);
                p.lineTo(content.right, y);
                canvas.drawPath(p, paint);
                paint.setPathEffect(null);
            }
        }
    }

    private float mapX(float x, float[] xr) {
        return content.left + (x - xr[0]) / (xr[1] - xr[0]) * content.width();
    }

    private float mapY(float y, float[] yr) {
        float range = yr[1] - yr[0];
        if (range == 0f) return content.centerY();
        return content.bottom - (y - yr[0]) / range * content.height();
    }

    /** Grid lines and labels of an enabled y axis, at labelCount even steps of its range. */
    private void drawAxis(Canvas canvas, YAxis axis, float[] xr, boolean left) {
        if (!axis.isEnabled()) return;
        float[] yr = yRange(axis);
        int n = axis.getLabelCount();
        paint.setPathEffect(null);
        for (int i = 0; i < n; i++) {
            float value = yr[0] + (yr[1] - yr[0]) * i / (n - 1);
            float y = mapY(value, yr);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                ValueFormatter f = axis.getValueFormatter();
                String text = f != null ? f.getFormattedValue(value) : String.valueOf(value);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextSize(dp(axis.getTextSize()));
                paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, left ? content.left : content.right, y - dp(axis.getYOffset()), paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float[] xr, float[] yr) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = mapX(e.getX(), xr), y = mapY(e.getY(), yr);
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
        }
        if (set.isDrawFilledEnabled() && entries.size() > 1) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : yr[0];
            float base = mapY(fillY, yr);
            Path fill = new Path(line);
            fill.lineTo(mapX(entries.get(entries.size() - 1).getX(), xr), base);
            fill.lineTo(mapX(entries.get(0).getX(), xr), base);
            fill.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                canvas.save();
                canvas.clipPath(fill);
                d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                d.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
    }
}
