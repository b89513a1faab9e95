/*
 * Helpers for the US plate pages that read from or write to an array or list only when the index
 * is in range. A null container or an out-of-range index gives null or does nothing instead of
 * throwing. safeInsertArrayColor chooses a color from the sign of a percent or number string.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage;

import android.graphics.Color;

import com.evtanix.hq.uicomponent.hkus.plate.us.UsPlateBean;

import java.util.ArrayList;

/**
 * 美股板块工具类
 */
final class UsPlateHelper {
    private static final String TAG = "UsPlateHelper";

    private UsPlateHelper() {
        // do nothing
    }

    public static UsPlateBean safeGetPlateBean(ArrayList<UsPlateBean> plateBeans,
                                               int position) {
        // A null list and an out-of-range position both return null, so a caller cannot tell them
        // apart from a stored null.
        if (plateBeans == null) {
            return null;
        }
        if (position < 0 || position >= plateBeans.size()) {
            return null;
        }
        return plateBeans.get(position);
    }

    public static String safeGetStockCode(String[] stockCodes,
                                          int stockCodeIndex) {
        if (stockCodes == null) {
            return null;
        }
        // Same bounds rule as safeGetPlateBean, applied to a plain array.
        if (stockCodeIndex < 0 || stockCodeIndex >= stockCodes.length) {
            return null;
        }
        return stockCodes[stockCodeIndex];
    }

    public static void safeInsertArrayColor(int[] values,
                                            String value, int index) {
        if (values == null) {
            return;
        }
        if (index < 0 || index >= values.length) {
            return;
        }
        // White is the default for zero and for any string that does not parse. Example: "+1.5%"
        // parses to 1.5 and gives red, "-0.3%" gives green, "0.00%" stays white, and "--" throws
        // NumberFormatException and stays white.
        int color = Color.WHITE;
        double number;
        try {
            // A null value throws NullPointerException from replace, which the catch below does
            // not handle.
            number = Double.parseDouble(value.replace("%", ""));
            if (number > 0) {
                color = Color.RED;
            } else if (number < 0) {
                color = Color.GREEN;
            }
        } catch (NumberFormatException e) {
            // keep the default color
        }
        // The slot is written even when parsing failed, so it always ends up holding a color.
        values[index] = color;
    }

    public static void safeInsertArrayValue(String[] values,
                                            String value, int index) {
        if (values == null) {
            return;
        }
        if (index < 0 || index >= values.length) {
            return;
        }
        // The value, including null, is stored only when the array exists and the index is in
        // range; otherwise the call does nothing.
        values[index] = value;
    }
}
