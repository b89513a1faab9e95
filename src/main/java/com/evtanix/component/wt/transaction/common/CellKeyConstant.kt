/*
 * Holds the string keys under which table cells store their row data, text colour, source
 * position, sort value and selection state.
 */
package com.evtanix.component.wt.transaction.common

/**
 * 表格单元格使用的 key 常量
 */
object CellKeyConstant {

    /**
     * 将行数据封装在每个单元格中
     */
    const val ROW_DATA_KEY = "rowData"

    /**
     * text的文字颜色使用该key进行指定
     */
    const val CELL_TEXT_COLOR_KEY = "cell_text_color_int"

    /**
     * 单元格在源数据中的位置
     */
    const val CELL_SRC_POSITION_KEY = "cell_src_position"

    const val CELL_SORT_VALUE_KEY = "cell_sort_value"
    const val CELL_IS_SELECT_KEY = "cell_is_select"
}
