/*
 * Moves one list element to a new index by swapping neighbors step by step, shifting every element
 * between the two positions by one place.
 */
package com.evtanix.android.component.hq.selfstock.ui.util

import java.util.Collections

/**
 * RecyclerView的数据交换工具。
 */
internal object RecyclerViewDataSwapUtil {

    /**
     * 通过相邻元素逐个交换，将list中fromIndex处的元素移动到toIndex。
     *
     * @param fromIndex 数据源的起始索引
     * @param toIndex 数据源的结束索引
     */
    fun <T> moveItem(list: MutableList<T>, fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) return
        if (fromIndex < toIndex) {
            // 向后移动
            for (i in fromIndex until toIndex) {
                // Example: moving index 1 to 3 in [a, b, c, d] swaps 1 with 2, then 2 with 3,
                // giving [a, c, d, b].
                Collections.swap(list, i, i + 1)
            }
        } else {
            // 向前移动
            for (i in fromIndex downTo toIndex + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
    }
}
