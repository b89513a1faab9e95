/*
 * Wraps a quote table so that lookups by key and row return a fallback instead of failing on
 * missing data: a negative row, an absent array, or a row past the array's end.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

public class GeGuStuffTableStructWrapper {

    /**
     * Text returned when a key has no value for the row.
     */
    private static final String DEFAULT_VALUE = "--";

    private StuffTableStruct mTableStruct;

    public GeGuStuffTableStructWrapper(StuffTableStruct struct) {
        mTableStruct = struct;
    }

    /**
     * For example, with a color array of length 1, row 0 returns its entry and row 1 returns
     * defaultColor.
     */
    public int getColor(int hqKey, int rowIndex, int defaultColor) {
        if (rowIndex >= 0) {
            int[] dataColor = mTableStruct.getDataColor(hqKey);
            if (dataColor != null && dataColor.length > rowIndex) {
                return dataColor[rowIndex];
            }
        }
        return defaultColor;
    }

    public String getData(int hqKey, int rowIndex) {
        if (rowIndex >= 0) {
            String[] data = mTableStruct.getData(hqKey);
            if (data != null && data.length > rowIndex) {
                return data[rowIndex];
            }
        }
        return DEFAULT_VALUE;
    }
}
