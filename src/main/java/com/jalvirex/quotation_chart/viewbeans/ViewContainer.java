package com.jalvirex.quotation_chart.viewbeans;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * One drawable layer of a quotation chart (a line, a bar series, a label). The chart view sets
 * the drawing area and the shown value range, then calls draw for each layer.
 */
public abstract class ViewContainer {

    /** Whether the layer is drawn at all. */
    protected boolean isShow = true;
    /** Lowest and highest value of the shown range; YMax maps to the top of the area. */
    protected float YMin = 0f;
    protected float YMax = 0f;
    /** Size in pixels of the area the layer draws in. */
    protected float coordinateHeight = 0f;
    protected float coordinateWidth = 0f;
    /** Whether the layer computes YMin and YMax from its own data. */
    protected boolean isCalculateDataExtremum = true;
    /** Kind of chart the root container of a chart view shows (1 intraday, 2 K line, 3.. sub indicators). */
    protected int chartShowType = 0;

    /** Smallest number of points a zoom can leave in a window. */
    protected static final int MIN_WINDOW_NUMS = 10;
    private float touchLastX;
    private float touchLastSpan;
    private float touchMoveRest;
    private boolean touchZooming;

    public abstract void draw(Canvas canvas);

    /** Layers that react to touches (zoom, drag) override this; the default ignores it. */
    public void onTouchEvent(MotionEvent event) {
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public float getYMin() {
        return YMin;
    }

    public void setYMin(float yMin) {
        YMin = yMin;
    }

    public float getYMax() {
        return YMax;
    }

    public void setYMax(float yMax) {
        YMax = yMax;
    }

    public float getCoordinateHeight() {
        return coordinateHeight;
    }

    public void setCoordinateHeight(float coordinateHeight) {
        this.coordinateHeight = coordinateHeight;
    }

    public float getCoordinateWidth() {
        return coordinateWidth;
    }

    public void setCoordinateWidth(float coordinateWidth) {
        this.coordinateWidth = coordinateWidth;
    }

    public boolean isCalculateDataExtremum() {
        return isCalculateDataExtremum;
    }

    public void setCalculateDataExtremum(boolean calculate) {
        isCalculateDataExtremum = calculate;
    }

    public int getChartShowType() {
        return chartShowType;
    }

    public void setChartShowType(int chartShowType) {
        this.chartShowType = chartShowType;
    }

    // Series window. Layers that draw a window of a data series (lines, candles, bars) override
    // these so a chart can zoom and pan all its layers together; the defaults mean "no series".

    /** Number of points the layer holds; 0 for layers without a series. */
    public int getWindowDataSize() {
        return 0;
    }

    /** Index of the first drawn point. */
    public int getWindowStart() {
        return 0;
    }

    /** Number of points the width is divided into. */
    public int getWindowCount() {
        return 0;
    }

    /** Largest number of points a zoom-out may show. */
    public int getWindowMaxCount() {
        return 0;
    }

    /** Whether zooming keeps the newest point at the right edge. */
    public boolean isWindowZoomRight() {
        return false;
    }

    protected void applyWindow(int start, int count) {
    }

    /** Called after a zoom or move changed the window. */
    protected void onWindowChanged(int oldStart, boolean triedPastStart) {
    }

    /**
     * Shows count fewer points (count > 0, zoom in) or more points (count < 0, zoom out), keeping
     * the right edge or the centre fixed. Returns the new number of points.
     */
    public int zoomWindow(int count) {
        int nums = getWindowCount();
        if (nums <= 0) {
            return nums;
        }
        int max = getWindowMaxCount() > 0 ? getWindowMaxCount() : Integer.MAX_VALUE;
        int newNums = Math.max(MIN_WINDOW_NUMS, Math.min(max, nums - count));
        if (newNums == nums) {
            return nums;
        }
        int start = getWindowStart();
        int size = getWindowDataSize();
        int newStart;
        if (isWindowZoomRight()) {
            int end = Math.min(size, start + nums);
            newStart = end - newNums;
        } else {
            newStart = start + (nums - newNums) / 2;
        }
        newStart = Math.max(0, Math.min(newStart, Math.max(0, size - newNums)));
        applyWindow(newStart, newNums);
        onWindowChanged(start, false);
        return newNums;
    }

    /** Shifts the window by offset points (> 0 towards newer data), within the data. */
    public void moveWindow(int offset) {
        int nums = getWindowCount();
        int size = getWindowDataSize();
        if (nums <= 0 || offset == 0) {
            return;
        }
        int start = getWindowStart();
        int newStart = Math.max(0, Math.min(start + offset, Math.max(0, size - nums)));
        if (newStart != start) {
            applyWindow(newStart, nums);
        }
        onWindowChanged(start, start + offset < 0);
    }

    /** Width in pixels of one point of the window. */
    protected float pointWidth() {
        int nums = getWindowCount();
        return nums > 0 ? coordinateWidth / nums : 0f;
    }

    /**
     * Touch handling of series layers: two fingers zoom the window, one finger drags it (a drag to
     * the right shows older points).
     */
    protected void handleWindowTouch(MotionEvent ev) {
        if (ev == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchLastX = ev.getX();
                touchMoveRest = 0f;
                touchZooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() >= 2) {
                    touchZooming = true;
                    touchLastSpan = Math.abs(ev.getX(0) - ev.getX(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchZooming && ev.getPointerCount() >= 2) {
                    float span = Math.abs(ev.getX(0) - ev.getX(1));
                    float w = pointWidth();
                    if (w > 0 && Math.abs(span - touchLastSpan) >= w) {
                        int nums = getWindowCount();
                        int newNums = touchLastSpan > 0 ? Math.round(nums * touchLastSpan / Math.max(1f, span)) : nums;
                        zoomWindow(nums - newNums);
                        touchLastSpan = span;
                    }
                } else if (!touchZooming) {
                    float w = pointWidth();
                    touchMoveRest += touchLastX - ev.getX();
                    touchLastX = ev.getX();
                    if (w > 0) {
                        int offset = (int) (touchMoveRest / w);
                        if (offset != 0) {
                            touchMoveRest -= offset * w;
                            moveWindow(offset);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchLastX = ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchZooming = false;
                touchMoveRest = 0f;
                break;
            default:
                break;
        }
    }

    /** Parses a text value of a series; null for empty or unparsable text. */
    protected static Float parseValue(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            float f = Float.parseFloat(text.trim());
            return Float.isNaN(f) || Float.isInfinite(f) ? null : f;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Maps a value of the shown range to a y pixel (YMax at the top); mid-height for an empty range. */
    protected float valueToY(float value) {
        if (YMax == YMin) {
            return coordinateHeight / 2f;
        }
        return (1f - (value - YMin) / (YMax - YMin)) * coordinateHeight;
    }
}
