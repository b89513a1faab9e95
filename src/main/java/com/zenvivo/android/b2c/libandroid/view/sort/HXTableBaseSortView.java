/*
 * Holds the sort state shared by the sort indicator views: the current sortMode, the cycle order
 * in sortModes, and sortWidth. nextSort moves sortMode to the entry after the current one in
 * sortModes, wrapping around to the start. Subclasses read sortMode in onMeasure and onDraw.
 * nextSort, reset, resetEmpty, resetNormal and setCurrentSortMode request a redraw, and all but
 * the empty-order paths of nextSort and reset also request layout. setEmpty, setNormal,
 * setSortModes and setSortWidth only store the value.
 */
package com.zenvivo.android.b2c.libandroid.view.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenvivo.android.b2c.libandroid.enums.HXTableSortMode;

/**
 * 排序风格View的父类
 */
public class HXTableBaseSortView extends View {
    /**
     * 当前排序模式
     */
    public HXTableSortMode sortMode = HXTableSortMode.NORMAL;
    /**
     * 排序按钮的模式顺序
     */
    public HXTableSortMode[] sortModes = {HXTableSortMode.NORMAL, HXTableSortMode.DESCEND, HXTableSortMode.ASCEND};
    /**
     * 排序按钮宽度
     */
    public int sortWidth;

    /**
     * 1.View初始化
     *
     * @param context 上下文
     */
    public HXTableBaseSortView(Context context) {
        this(context, null);
    }

    /**
     * 1.View初始化
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public HXTableBaseSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 1.View初始化
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 当前类级别样式
     */
    public HXTableBaseSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 返回下一个排序模式
     *
     * @return 下个排序模式
     */
    public HXTableSortMode nextSort() {
        // With no order to cycle through, the mode falls back to NORMAL. Only a redraw is posted,
        // with no layout request, so the measured size from the previous mode stays until
        // something else triggers a layout.
        if (sortModes == null || sortModes.length == 0) {
            sortMode = HXTableSortMode.NORMAL;
            postInvalidate();
            return sortMode;
        }
        // The current mode is found by a linear search with ==, which is correct for enum
        // constants. If sortModes contains duplicates, the first match wins.
        int mode = -1;
        for (int i = 0; i < sortModes.length; i++) {
            if (sortMode == sortModes[i]) {
                mode = i;
                break;
            }
        }
        int nextMode;
        if (mode == -1) {
            // 当前模式不在顺序中时回到第一个模式，重新布局并重绘
            sortMode = sortModes[0];
            requestLayout();
            postInvalidate();
            return sortMode;
        }
        nextMode = mode + 1;
        // The index wraps at the end of the order. With the default order NORMAL, DESCEND, ASCEND,
        // ASCEND is at index 2, and 3 % 3 = 0 gives NORMAL.
        nextMode %= sortModes.length;
        sortMode = sortModes[nextMode];
        // Layout is requested because subclasses size themselves by mode; for example, the arrow
        // view is 0 wide in NORMAL.
        requestLayout();
        postInvalidate();
        return sortMode;
    }

    /**
     * 重置排序按钮
     */
    public void reset() {
        // With no order set, reset leaves the current mode unchanged.
        if (sortModes == null || sortModes.length == 0) {
            return;
        }
        sortMode = sortModes[0];
        requestLayout();
        postInvalidate();
    }

    /**
     * 重置排序为不显示
     */
    public void resetEmpty() {
        sortMode = HXTableSortMode.EMPTY;
        requestLayout();
        postInvalidate();
    }

    /**
     * 重置排序为常态显示
     */
    public void resetNormal() {
        sortMode = HXTableSortMode.NORMAL;
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置排序为不显示
     */
    public void setEmpty() {
        // No layout or redraw is requested here, so the change shows only after one is triggered
        // elsewhere.
        sortMode = HXTableSortMode.EMPTY;
    }

    /**
     * 设置排序为normal
     */
    public void setNormal() {
        sortMode = HXTableSortMode.NORMAL;
    }

    /**
     * 设置当前模式
     *
     * @param mode 待设置的模式
     */
    public void setCurrentSortMode(HXTableSortMode mode) {
        this.sortMode = mode;
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置排序按钮的模式顺序
     *
     * @param sortModes 模式顺序
     */
    public void setSortModes(HXTableSortMode[] sortModes) {
        // The array reference is stored as given. If the current mode is not in the new order, the
        // next nextSort jumps to the first entry.
        this.sortModes = sortModes;
    }

    /**
     * 设置排序按钮宽度
     *
     * @param sortWidth 排序按钮宽度
     */
    public void setSortWidth(int sortWidth) {
        // Only stored; subclasses read it on their next measure and draw.
        this.sortWidth = sortWidth;
    }
}
