/*
 * Carries parallel arrays of display strings and colors for pankou data, where index i of value
 * pairs with index i of color, along with a dirty flag marking data that came from a later
 * refresh.
 */
package com.evtanix.android.component;

import java.util.Arrays;

/**
 * 盘口数据显示值和颜色
 */
public class BasePankouDataModel {

    /**
     * 数据显示值
     */
    public String[] value;

    /**
     * 数据显示颜色
     */
    public int[] color;

    /**
     * 是否是后续刷新的数据
     */
    public boolean dirty = false;

    public BasePankouDataModel(String[] value, int[] color) {
        this.value = value;
        this.color = color;
    }

    public BasePankouDataModel(String[] value, int[] color, boolean dirty) {
        this.value = value;
        this.color = color;
        this.dirty = dirty;
    }


    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int[] getColor() {
        return color;
    }

    public String[] getValue() {
        return value;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * These accessors guard only against a null array. The array must still hold at least one
     * element, or two for the second-value accessors.
     */
    public int getFirstColor() {
        return color == null ? 0 : color[0];
    }

    public String getFirstValue() {
        return value == null ? null : value[0];
    }

    public int getSecondColor() {
        return color == null ? 0 : color[1];
    }

    public String getSecondValue() {
        return value == null ? null : value[1];
    }

    @Override
    public String toString() {
        return "BasePankouDataModel{" +
                "value=" + Arrays.toString(value) +
                ", color=" + Arrays.toString(color) +
                ", dirty=" + dirty +
                '}';
    }
}
