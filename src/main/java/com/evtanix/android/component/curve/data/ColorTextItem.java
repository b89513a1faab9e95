/*
 * Holds one label and value pair with an int color for each, plus two Integer-keyed color maps and
 * two optional color keys. The six-argument constructor or setLabelKey and setValueKey must set
 * those keys before resolveColors can overwrite the int colors with the results of
 * CurveDataHelper.getThemeColor. Items built from maps keep their int colors at 0.
 */
package com.evtanix.android.component.curve.data;

import android.text.TextUtils;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;

/**
 * 显示值，包括文字，以及各自对应的颜色。
 */
public class ColorTextItem {
    /**
     * The map constructor replaces this default with the caller's map reference itself, so changes
     * made through either reference are seen by both.
     */
    public HashMap<Integer, Object> valueColors = new HashMap<Integer, Object>();
    public HashMap<Integer, Object> labelColors = new HashMap<Integer, Object>();
    /** 标签 */
    public String label;
    /** 标签的颜色 */
    public int labelColor;
    /**
     * resolveColors reads this key, and a null or empty key leaves labelColor as it is.
     */
    public String labelKey;
    /** 取值 */
    public String value;
    /** 取值的颜色 */
    public int valueColor;
    public int dataId;
    public String valueKey;

    public ColorTextItem() {
    }

    // 根据颜色键重新取标签和取值的颜色
    public void resolveColors() {
        // Any exception from either lookup goes to Logger.b, and if the label lookup throws, the
        // value color is not updated either.
        try {
            if (!TextUtils.isEmpty(labelKey)) {
                setLabelColor(CurveDataHelper.getThemeColor(labelKey));
            }
            if (!TextUtils.isEmpty(valueKey)) {
                setValueColor(CurveDataHelper.getThemeColor(valueKey));
            }
        } catch (Exception ex){
            Logger.b(ex);
        }
    }
    /**
     * The keys stay null here, so resolveColors changes nothing for items built this way.
     */
    public ColorTextItem(String label, int labelColor, String value, int valueColor) {
        setLabelAndValue(label, value);
        setColors(labelColor, valueColor);
    }


    /**
     * The int colors stay 0, and a null map argument is stored as null in place of the default
     * empty map.
     */
    public ColorTextItem(String label, HashMap<Integer, Object> labelColor, String value, HashMap<Integer, Object> valueColor) {
        setLabelAndValue(label, value);
        valueColors = valueColor;
        labelColors = labelColor;
    }

    // 记录颜色键，供 resolveColors 使用
    public ColorTextItem(String label, String labelColorKey, int labelColor, String value, String valueColorKey, int valueColor) {
        // The int colors passed here are used only until resolveColors overwrites them from these
        // keys.
        this.labelKey = labelColorKey;
        this.valueKey = valueColorKey;
        setLabelAndValue(label, value);
        setColors(labelColor, valueColor);
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setColors(int labelColor, int valueColor) {
        this.labelColor = labelColor;
        this.valueColor = valueColor;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelAndValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HashMap<Integer, Object> getValueColors() {
        return valueColors;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public String getValue() {
        return value;
    }

    public int getValueColor() {
        return valueColor;
    }

    public HashMap<Integer, Object> getLabelColors() {
        return labelColors;
    }

    public String getValueKey() {
        return valueKey;
    }
}
