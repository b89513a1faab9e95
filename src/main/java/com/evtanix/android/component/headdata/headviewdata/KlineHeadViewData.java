/*
 * Base for K-line header configurations: subclasses supply draw ids and optional labels, and the
 * final helpers derive column count, layout, span and column texts from them. Nothing is cached,
 * so each helper calls getDrawIds or getLabels again and picks up any mode change at once.
 */
package com.evtanix.android.component.headdata.headviewdata;

import android.text.TextUtils;

import com.evtanix.android.component.curve.data.ColorTextItem;

public abstract class KlineHeadViewData {

    /**
     * 字段数量不超过此值时为紧凑布局
     */
    public static final int COMPACT_COLUMN_LIMIT = 6;
    /**
     * 字段数量等于此值时使用 WIDE_SPAN
     */
    public static final int FULL_COLUMN_COUNT = 8;
    // 默认跨度
    public static final int DEFAULT_SPAN = 3;
    // 字段数量为 FULL_COLUMN_COUNT 时的跨度
    public static final int WIDE_SPAN = 2;
    // 空值占位文本
    public static final String EMPTY_TEXT = "--";

    public abstract int[] getDrawIds();

    public abstract String[] getLabels();

    /**
     * Returns row 0 whether the table has two rows or any other count; an empty table throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] selectDrawIds(int[][] drawIdTable) {
        if (drawIdTable.length == 2) {
            return drawIdTable[0];
        }
        return drawIdTable[0]; // 默认使用第[0]列item数组
    }

    public String[] selectLabels(String[][] labels) {
        if (labels.length == 2) {
            return labels[0];
        }
        return labels[0]; // 默认使用第[0]列item数组
    }

    /**
     * A fixed label is used only when the label array's length equals getColumnCount and the entry
     * is non-empty. For example, a ten-entry array with "" at index 0 yields the item's own label
     * there, or "--" if that label is null.
     */
    public final String getLabelText(ColorTextItem colorTextItem, int index) {
        if (getLabels() != null && getLabels().length == getColumnCount() && index < getLabels().length) {
            if (!TextUtils.isEmpty(getLabels()[index])) {
                return getLabels()[index];
            }
        }
        return colorTextItem.getLabel() == null ? EMPTY_TEXT : colorTextItem.getLabel();
    }

    public final int getColumnCount() {
        return getDrawIds().length;
    }

    public final boolean isCompact() {
        return getDrawIds().length <= COMPACT_COLUMN_LIMIT;
    }

    public final String getTitleText(ColorTextItem colorTextItem) {
        return TextUtils.isEmpty(colorTextItem.getValue()) ? EMPTY_TEXT : colorTextItem.getValue();
    }

    /**
     * An index at or past the end gives 0 instead of throwing; a negative index still throws.
     */
    public final int getDrawIdAt(int i) {
        if (i >= getColumnCount()) {
            return 0;
        }
        return getDrawIds()[i];
    }

    public final int getSpan() {
        if (getDrawIds().length == FULL_COLUMN_COUNT) { // 字段数量=8时使用较窄跨度
            return WIDE_SPAN;
        }
        return DEFAULT_SPAN;
    }

}
