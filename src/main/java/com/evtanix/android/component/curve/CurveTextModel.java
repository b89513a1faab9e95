/*
 * Plain holder pairing an array of text strings with a color key. Both fields are public, and the
 * accessors read and write them directly.
 */
package com.evtanix.android.component.curve;

/** 曲线文本模型，包含文本数组和颜色key */
public class CurveTextModel
{
    public String[] textArray;
    public String colorKey;

    public String getColorKey() {
        return colorKey;
    }

    public void setColorKey(String colorKey) {
        this.colorKey = colorKey;
    }
    
    public String[] getTextArray() {
        return textArray;
    }
    /**设置需要格式化的字符数组 */
    public void setTextArray(String[] textArray) {
        this.textArray = textArray;
    }
    
}
