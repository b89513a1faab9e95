/*
 * Holds the keys that rows and cells use to store sort data.
 */
package com.evtanix.tableconvertor.compact.sort

object SortConstant {
    // 若设置了sortValue，则使用它！
    const val sortValueKey = "sort_value"

    // 若是没有排序则使用他当初的位置
    const val sortSrcPositionKey = "sort_src_position"
}
