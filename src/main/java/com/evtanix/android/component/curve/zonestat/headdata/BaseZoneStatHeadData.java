/*
 * Base for the header field layouts. Subclasses supply the field id array, and the final methods
 * derive the count, the compact flag and the display text from it. A layout with fewer than
 * MAX_FIELD_COUNT ids counts as compact. Items with no label or value show EMPTY_TEXT.
 */
package com.evtanix.android.component.curve.zonestat.headdata;

import android.text.TextUtils;

import com.evtanix.android.component.curve.zonestat.bean.ZoneStatItem;

public abstract class BaseZoneStatHeadData {
    public static final int SPAN_COUNT = 2;
    public static final int MAX_FIELD_COUNT = 6;
    public static final String EMPTY_TEXT = "--";

    public abstract int[] getFieldIds();

    public final int getSpanCount() {
        return SPAN_COUNT;
    }

    public final boolean isCompact() {
        return getFieldCount() < MAX_FIELD_COUNT;
    }

    public final String formatLabel(ZoneStatItem item) {
        String label = item.getLabel();
        return label == null ? EMPTY_TEXT : label;
    }

    public final String formatValue(ZoneStatItem item) {
        if (TextUtils.isEmpty(item.getValue())) {
            return EMPTY_TEXT;
        }
        return item.getValue();
    }

    /**
     * An index at or past the field count returns 0 instead of reading the array; for example,
     * index 6 on the six-id layout gives 0.
     */
    public final int getFieldId(int index) {
        if (index < getFieldCount()) {
            return getFieldIds()[index];
        }
        return 0;
    }

    public final int getFieldCount() {
        return getFieldIds().length;
    }
}
