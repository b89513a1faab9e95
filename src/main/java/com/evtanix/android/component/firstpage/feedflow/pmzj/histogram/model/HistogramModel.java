/*
 * Holds everything a bar chart needs to draw: Y-axis label names and tick values, X-axis names,
 * text colors and font size, horizontal line color, height and left/right padding, bar width, X
 * label rotation, tick spacing, and the list of ValueModel entries that carry each bar's value,
 * color and focus state. All fields are public and are also reachable through plain getters and
 * setters that do no validation or copying, so a list handed to a setter stays shared with the
 * caller.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model;

import java.util.List;

public class HistogramModel {
    /**
     * Sentinel meaning no value was supplied; horizontalLineColor starts at it, so a reader can
     * compare against NO_VALUE to tell whether a line color was set.
     */
    public static final int NO_VALUE = -1;
    public List<String> axisYNames; //Y轴名称
    public List<Float> axisYValues; //Y轴上显示的刻度值
    public List<String> axisXNames; //X轴名称

    public int axisXColor;          //X轴文字颜色
    public int axisYColor;          //Y轴文字颜色

    //水平线段属性，包括线段在X轴上的起始位置与终点位置
    public int paddingLeft;
    public int paddingRight;
    public int horizontalLineColor = NO_VALUE;
    public int horizontalLineHeight = 1;       //默认线的高度为1

    public int pillarWidth;         //柱状体宽度
    /**
     * Read back through getValueModels; each entry supplies its own yValue, color and focus
     * settings instead of sharing them at chart level.
     */
    public List<ValueModel> valueModels;

    /**
     * Starts at 0, so X-axis names are unrotated unless setAxisXRotateValue is called.
     */
    public float axisXRotateValue = 0;
    public float axisFontSize;

    public float getAxisFontSize() {
        return axisFontSize;
    }

    public void setAxisFontSize(float axisFontSize) {
        this.axisFontSize = axisFontSize;
    }

    public void setAxisXColor(int axisXColor) {
        this.axisXColor = axisXColor;
    }

    public void setAxisXNames(List<String> axisXName) {
        this.axisXNames = axisXName;
    }

    public int getAxisXColor() {
        return axisXColor;
    }

    public void setAxisXRotateValue(float axisXRotateValue) {
        this.axisXRotateValue = axisXRotateValue;
    }

    public void setAxisYColor(int axisYColor) {
        this.axisYColor = axisYColor;
    }

    public void setAxisYNames(List<String> axisYName) {
        this.axisYNames = axisYName;
    }

    public List<String> getAxisXNames() {
        return axisXNames;
    }

    public void setHorizontalLineColor(int horizontalLineColor) {
        this.horizontalLineColor = horizontalLineColor;
    }

    public void setAxisYValues(List<Float> axisYValue) {
        this.axisYValues = axisYValue;
    }

    public float getAxisXRotateValue() {
        return axisXRotateValue;
    }

    public void setHorizontalLineHeight(int horizontalLineHeight) {
        this.horizontalLineHeight = horizontalLineHeight;
    }

    public void setValueModels(List<ValueModel> valueModels) {
        this.valueModels = valueModels;
    }

    public int getAxisYColor() {
        return axisYColor;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public List<String> getAxisYNames() {
        return axisYNames;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    /** Spacing between Y-axis ticks, in px (set by DpBidYDHistogram). */
    public int tickInterval;

    /**
     * Stored as given with no range check, so zero or negative spacing is kept.
     */
    public void setTickInterval(int tickInterval) {
        this.tickInterval = tickInterval;
    }

    public List<Float> getAxisYValues() {
        return axisYValues;
    }

    public void setPillarWidth(int pillarWidth) {
        this.pillarWidth = pillarWidth;
    }

    public int getHorizontalLineColor() {
        return horizontalLineColor;
    }

    public int getHorizontalLineHeight() {
        return horizontalLineHeight;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPillarWidth() {
        return pillarWidth;
    }

    public List<ValueModel> getValueModels() {
        return valueModels;
    }
}
