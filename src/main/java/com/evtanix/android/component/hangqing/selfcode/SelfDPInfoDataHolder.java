/*
 * Holds one stock's row of overlay data as text values and colors keyed by field id, filled by
 * SelfCodeDpVoerLayUtil.buildDataHolder.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class SelfDPInfoDataHolder {
    public SparseArray<String> values;
    public SparseIntArray colors;

    public SelfDPInfoDataHolder() {
        values = new SparseArray<>();
        colors = new SparseIntArray();
    }

    public void setValue(int key, String value) {
        values.put(key, value);
    }

    public String getValue(int key) {
        return values.get(key);
    }

    public void setColor(int key, int color) {
        colors.put(key, color);
    }

    /**
     * An id that was never set gives 0, the SparseIntArray default.
     */
    public int getColor(int key) {
        return colors.get(key);
    }

    /**
     * Counts only values, and values and colors are always set in pairs by buildDataHolder.
     */
    public int size() {
        return values.size();
    }

}
