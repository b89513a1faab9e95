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

    /** Maps a value of the shown range to a y pixel (YMax at the top); mid-height for an empty range. */
    protected float valueToY(float value) {
        if (YMax == YMin) {
            return coordinateHeight / 2f;
        }
        return (1f - (value - YMin) / (YMax - YMin)) * coordinateHeight;
    }
}
