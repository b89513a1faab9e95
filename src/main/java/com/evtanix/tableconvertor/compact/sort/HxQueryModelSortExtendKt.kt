/*
 * Sorts an HXQueryModel's rows and its cell lists in place by one column. Each comparator reads a
 * comparable value per entry: for a row, the entry keyed by the column index; for a cell list, the
 * sort value on the cell at that index. It passes both values to compareNullableValues, which
 * applies the direction's comparedValue sign. Under SortDirection.NO both comparators instead
 * compare the stored source position, which brings back the order it records.
 */
@file:JvmName("HxQueryModelSortExtendKt")

package com.evtanix.tableconvertor.compact.sort

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import java.util.Collections
import java.util.Comparator

/**
 * Description 给查询表格排序的工具类
 *
 */
private fun compareNullableValues(
        value1: Comparable<Any>?,
        value2: Comparable<Any>?,
        sortDirection: SortDirection
): Int {
    // Equal values, including two nulls, give 0.
    if (value1 == value2) return 0

    // 空永远最小
    if (value1 == null) {
        // Null counts as smaller, so with ASC (comparedValue 1) it sorts first and with DESC (-1)
        // it sorts last.
        return -sortDirection.comparedValue
    }
    if (value2 == null) {
        return sortDirection.comparedValue
    }
    // Non-null values compare naturally and the direction sets the sign: 3 against 5 gives -1
    // under ASC and 1 under DESC.
    return when {
        value1 < value2 -> {
            -sortDirection.comparedValue
        }
        value1 > value2 -> {
            sortDirection.comparedValue
        }
        else -> 0
    }
}

/**
 * 按指定列给表格的行和单元格排序
 */
fun HXQueryModel.sortQueryModel(sortDirection: SortDirection, columnIndex: Int) {
    // Rows are sorted in place only when the list is non-null; Collections.sort is stable, so ties
    // keep their current order.
    this.rows?.let {
        Collections.sort(
                it,
                object : Comparator<Row?> {
                    override fun compare(o1: Row?, o2: Row?): Int {
                        if (o1 == o2) return 0
                        val value1: Comparable<Any>? = findRowSortValue(columnIndex, o1, sortDirection)
                        val value2: Comparable<Any>? = findRowSortValue(columnIndex, o2, sortDirection)
                        return compareNullableValues(value1, value2, sortDirection)
                    }
                }
        )
    }
    // Cell lists are sorted separately from rows, by the same column and direction.
    this.cells?.let {
        Collections.sort(
                it,
                object : Comparator<List<Cell>?> {
                    override fun compare(o1: List<Cell>?, o2: List<Cell>?): Int {
                        if (o1 == o2) return 0
                        // A null or empty cell list sorts as smallest, like a null value.
                        if (o1.isNullOrEmpty()) return -sortDirection.comparedValue
                        if (o2.isNullOrEmpty()) return sortDirection.comparedValue
                        return compareNullableValues(
                                findCellSortValue(columnIndex, o1, sortDirection),
                                findCellSortValue(columnIndex, o2, sortDirection),
                                sortDirection
                        )
                    }
                }
        )
    }
}

/**
 * 获取row排序的值
 */
private fun findRowSortValue(columnIndex: Int, o1: Row?, sortDirection: SortDirection): Comparable<Any>? {
    if (o1 == null) {
        return null
    }
    // 无排序的字段被单独放到了一个字段里，用于取消排序时重新插入数据用的
    if (sortDirection == SortDirection.NO) {
        // The saved source position is compared whatever columnIndex is.
        return o1.get(SortConstant.sortSrcPositionKey)
    }
    // Rows keep column values under the index as a string, e.g. column 2 under "2".
    return o1.get(columnIndex.toString())
}

/**
 * 获取cells的排序值
 */
@Suppress("UNCHECKED_CAST")
private fun findCellSortValue(columnIndex: Int, o1: List<Cell>?, sortDirection: SortDirection)
        : Comparable<Any>? {
    if (o1.isNullOrEmpty()) {
        return null
    }
    // 无排序的字段被单独放到了一个字段里，用于取消排序时重新插入数据用的
    if (sortDirection == SortDirection.NO) {
        // The source position comes from the list's first cell only.
        return o1[0].get(SortConstant.sortSrcPositionKey)
    }
    val size = o1.size
    // An index outside the list, e.g. 5 for three cells, gives null, which sorts as smallest.
    if (columnIndex < 0 || columnIndex >= size) {
        return null
    }
    return o1[columnIndex].get(SortConstant.sortValueKey)
}
