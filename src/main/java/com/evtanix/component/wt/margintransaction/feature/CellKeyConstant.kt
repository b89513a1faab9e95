/*
 * Shared string keys for per-cell extras; the adapter reads the text color key as an Int through
 * getInt.
 */
package com.evtanix.component.wt.margintransaction.feature

object CellKeyConstant {

    const val rowDataKey = "row_data"

    //单元格文字颜色
    const val cellTextColorKey = "cell_text_color_int"

    //单元格数据来源取值位置
    const val cellSrcPositionKey = "cell_src_position"

    //单元格排序值
    const val cellSortValueKey = "cell_sort_value"
}
