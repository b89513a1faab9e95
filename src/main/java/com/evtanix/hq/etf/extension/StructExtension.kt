/*
 * Turns a column-oriented StuffTableStruct into a list of per-row items. For each row index it
 * slices the text and colour of the chosen columns into two maps, hands them to the caller's
 * mapper, and wraps the list with a header built by head.
 */
package com.evtanix.hq.etf.extension

import com.evtanix.component.base.Result
import com.evtanix.hq.uicomponent.etf.data.header.PageModelWithHead
import com.evtanix.middleware.data.mobile.StuffTableStruct

// 将每一行中 defaultHeadId 包含的列数据和颜色交给 method 转换为列表项；无数据时只带表头
@Suppress("MagicNumber")
inline fun <T, H> StuffTableStruct.toPageModelWithHead(
    crossinline method: (Map<Int, String>, Map<Int, Int>) -> T,
    head: StuffTableStruct.() -> H,
    defaultHeadId: List<Int>
): Result<PageModelWithHead<T, H>> {
    val data: MutableList<T> = mutableListOf()
    // An empty struct is reported as an error Result, but head is still evaluated.
    if (row <= 0) return Result.error(data = PageModelWithHead(head = head()))
    for (index in 0 until row) {
        // parse String data
        val rowData = mutableMapOf<Int, String>()
        // value[index] needs every column list to hold at least row entries.
        dataTable.forEach { (key, value) ->
            if (key in defaultHeadId) rowData[key] = value[index]
        }
        // parse Int color
        val rowColorData = mutableMapOf<Int, Int>()
        colorTable.forEach { (colorKey, colorValue) ->
            if (colorKey in defaultHeadId) rowColorData[colorKey] = colorValue[index]
        }
        // method runs once per row in index order, so the list order matches the struct's rows.
        data.add(method(rowData, rowColorData))
    }
    // totalRow is the struct's row count, equal to the list size.
    return Result.success(data = PageModelWithHead(data, head(), totalRow = row))
}
