package com.jalvirex.quotation_chart.viewbeans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Polyline layer of a quotation chart (price, average, moving averages, indicator lines). Values
 * are text, one per point; empty or unparsable entries leave a gap. The points from
 * drawPointIndex on fill the width, showPointNums of them; optionally the area below is filled.
 */
public class BrokenLine extends ViewContainer {

    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private List<String> dataList = new ArrayList<>();
    /**
     * Sets the slot width even when fewer points remain, so a short tail leaves space at the
     * right.
     */
    private int showPointNums = 100;
    private int defaultShowPointNums = 100;
    private int maxPointNums = 0;
    private int drawPointIndex = 0;
    private boolean isFill = false;
    private boolean zoomRight = false;
    private int fillColor = Color.TRANSPARENT;
    private int fillBottomColor = Color.TRANSPARENT;
    private boolean fillGradient = false;

    public BrokenLine() {
        this(2);
    }

    /** A width of zero or less falls back to 2 pixels. */
    public BrokenLine(int strokeWidth) {
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth <= 0 ? 2 : strokeWidth);
        linePaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isShow || dataList == null || dataList.isEmpty() || showPointNums <= 0
                || coordinateWidth <= 0 || coordinateHeight <= 0) {
            return;
        }
        // Clamping like Boll: with 150 values, start 120 and count 100, points 120 to 149 are
        // drawn.
        int start = Math.max(0, drawPointIndex);
        int end = Math.min(dataList.size(), start + showPointNums);
        if (isCalculateDataExtremum) {
            calculateExtremum(start, end);
        }
        // 300 px over 100 slots gives 3 px per slot, with the first point at 1.5 px.
        float w = coordinateWidth / showPointNums;
        Path line = new Path();
        Path area = new Path();
        // open means a run is in progress in both paths; drawn means at least one point was found,
        // and without one nothing is painted.
        boolean open = false;
        boolean drawn = false;
        float firstX = 0f;
        float lastX = 0f;
        for (int i = start; i < end; i++) {
            Float v = parseValue(dataList.get(i));
            if (v == null) {
                // On a gap the area run is dropped to the baseline and closed, and the line starts
                // a new subpath with moveTo at the next value.
                if (open) {
                    area.lineTo(lastX, coordinateHeight);
                    area.lineTo(firstX, coordinateHeight);
                    area.close();
                    open = false;
                }
                continue;
            }
            float x = (i - start + 0.5f) * w;
            float y = valueToY(v);
            if (!open) {
                line.moveTo(x, y);
                // Each area run starts on the bottom edge below its first point, so the fill spans
                // from the line down to coordinateHeight.
                area.moveTo(x, coordinateHeight);
                area.lineTo(x, y);
                firstX = x;
                open = true;
                drawn = true;
            } else {
                line.lineTo(x, y);
                area.lineTo(x, y);
            }
            lastX = x;
        }
        if (!drawn) {
            return;
        }
        if (isFill) {
            // Closes the final run, which no gap closed inside the loop.
            if (open) {
                area.lineTo(lastX, coordinateHeight);
                area.lineTo(firstX, coordinateHeight);
                area.close();
            }
            if (fillGradient) {
                // The gradient spans the full height, not just the drawn area: fillColor at the
                // top to fillBottomColor at the bottom, clamped beyond.
                fillPaint.setShader(new LinearGradient(0, 0, 0, coordinateHeight, fillColor, fillBottomColor,
                        Shader.TileMode.CLAMP));
            } else {
                fillPaint.setShader(null);
                // setColor also sets the paint's alpha, so the solid fill always uses the alpha
                // stored in fillColor.
                fillPaint.setColor(fillColor);
            }
            // The fill is painted before the line so the line stays on top.
            canvas.drawPath(area, fillPaint);
        }
        canvas.drawPath(line, linePaint);
    }

    private void calculateExtremum(int start, int end) {
        // Nullable bounds let an all-gap window keep the old YMax/YMin; values "5", "", "9" give
        // max 9 and min 5.
        Float max = null;
        Float min = null;
        for (int i = start; i < end; i++) {
            Float v = parseValue(dataList.get(i));
            if (v == null) continue;
            max = max == null ? v : Math.max(max, v);
            min = min == null ? v : Math.min(min, v);
        }
        if (max != null) {
            YMax = max;
            YMin = min;
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        handleWindowTouch(event);
    }

    @Override
    public int getWindowDataSize() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getWindowStart() {
        return drawPointIndex;
    }

    @Override
    public int getWindowCount() {
        return showPointNums;
    }

    @Override
    public int getWindowMaxCount() {
        return maxPointNums;
    }

    @Override
    public boolean isWindowZoomRight() {
        return zoomRight;
    }

    @Override
    protected void applyWindow(int start, int count) {
        drawPointIndex = start;
        showPointNums = count;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        // Null becomes an empty list; the list is kept rather than copied, so later changes by the
        // caller show on the next draw.
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    /** Fill below the line in one colour with the given alpha (0-255). */
    public void setLineFillColor(int color, int alpha) {
        // The given alpha replaces the colour's own alpha; pure red with 128 becomes
        // half-transparent red.
        fillColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        fillGradient = false;
    }

    /** Fill below the line fading from topColor to bottomColor, drawn with the given alpha. */
    public void setLineFillColor(int topColor, int bottomColor, int alpha) {
        fillColor = topColor;
        fillBottomColor = bottomColor;
        fillGradient = true;
        // The paint alpha scales the gradient colours, which keep their own alpha as well.
        fillPaint.setAlpha(alpha);
    }

    public int getShowPointNums() {
        return showPointNums;
    }

    public void setShowPointNums(int showPointNums) {
        this.showPointNums = showPointNums;
    }

    public int getDefaultShowPointNums() {
        return defaultShowPointNums;
    }

    public void setDefaultShowPointNums(int defaultShowPointNums) {
        this.defaultShowPointNums = defaultShowPointNums;
    }

    public int getMaxPointNums() {
        return maxPointNums;
    }

    public void setMaxPointNums(int maxPointNums) {
        this.maxPointNums = maxPointNums;
    }

    public int getDrawPointIndex() {
        return drawPointIndex;
    }

    public void setDrawPointIndex(int drawPointIndex) {
        this.drawPointIndex = drawPointIndex;
    }

    /** Whether zooming keeps the newest point at the right edge. */
    public void setZoomRight(boolean zoomRight) {
        this.zoomRight = zoomRight;
    }
}
