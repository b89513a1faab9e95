/*
 * String keys for row and cell entries such as text colours, the two data values, icon, column
 * width, row data and query detail.
 */
package com.evtanix.component.base.page.query.v3.common

/**
 * Lookups match the literal strings, so renaming a value changes which entries are found.
 */
object HXCommonKey {

    /**
     * 行文本色
     */
    const val rowTextColorKey = "rowTextColor"

    /**
     * Cell数据1
     */
    const val cellData1Key = "cellData1"

    /**
     * Cell数据2
     */
    const val cellData2Key = "cellData2"

    /**
     * Cell图标
     */
    const val cellImageKey = "cellImage"

    /**
     * cell列宽
     */
    const val cellColumnWidthKey = "cellColumnWidth"

    /**
     * 数据1色值
     */
    const val cellTextColorKey = "cellTextColor"

    /**
     * 数据2色值
     */
    const val cellTextColor2Key = "cellTextColor2"

    /**
     * 行数据
     */
    const val rowDataKey = "rowData"

    /**
     * 查询详情
     */
    const val queryDetailKey = "queryDetail"
}
