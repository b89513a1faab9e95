/*
 * Describes one bar of a histogram: its yValue and color, an optional shown text with its own
 * color and font size, a HistogramPopModel describe entry, and a focus flag with a focus
 * background color. HistogramModel holds a list of these.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model;

public class ValueModel {
    //显示值或者标志
    public String showText;
    public int showTextColor; //显示值或标志的颜色
    public float showTextFontSize;
    //描述信息
    public HistogramPopModel describe;
    public float yValue;        //Y轴值
    public int color;          //该条Y轴的颜色
    public boolean focus;      //是否获取点击焦点,若需要添加焦点背景，此值为true
    public int focusColor;     //柱状体显示焦点背景颜色

    /**
     * Leaves every field at the Java default (null text and describe, 0 for numbers and colors,
     * focus false), so callers fill it through the setters.
     */
    public ValueModel() {

    }

    /**
     * Sets every field except focus, which stays false until setFocus(true) is called; describe
     * may be passed as null because it is stored without checks.
     */
    public ValueModel(float yValue, int color, int focusColor, int showTextColor, String showText,//显示文本
                      float showTextFontSize,//显示文本字号
                      HistogramPopModel describe) {
        this.yValue = yValue;
        this.color = color;
        this.focusColor = focusColor;
        this.showTextColor = showTextColor;
        this.showText = showText;
        this.showTextFontSize = showTextFontSize;
        this.describe = describe;
    }

    public int getColor() {
        return color;
    }

    public void setShowTextFontSize(float showTextFontSize) {
        this.showTextFontSize = showTextFontSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDescribe(HistogramPopModel describe) {
        this.describe = describe;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public HistogramPopModel getDescribe() {
        return describe;
    }

    public void setYValue(float yValue) {
        this.yValue = yValue;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
    }

    public int getFocusColor() {
        return focusColor;
    }

    public void setShowTextColor(int showTextColor) {
        this.showTextColor = showTextColor;
    }

    public String getShowText() {
        return showText;
    }

    public int getShowTextColor() {
        return showTextColor;
    }

    public float getShowTextFontSize() {
        return showTextFontSize;
    }

    public float getYValue() {
        return yValue;
    }

    public boolean isFocus() {
        return focus;
    }
}
