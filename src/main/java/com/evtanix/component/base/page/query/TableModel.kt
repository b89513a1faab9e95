/*
 * Builds and reads a table snapshot from a StuffTableStruct. The companion create method keeps the
 * header and id pairs not listed in filterIds, copies each row's values and colors for those
 * columns, and reads the scroll size and position from extended fields. The getters turn an
 * absolute row number into a local one by subtracting scrollPosition, so one page of rows can be
 * read with row numbers for the whole list. The ById getters find the first column whose id
 * matches and reuse the index-based getters, falling back to a default when nothing matches.
 */
package com.evtanix.component.base.page.query

import android.graphics.Color
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * 表格数据模型
 */
open class TableModel {
    var rowCount: Int = 0
    var columnCount: Int = 0
    var columnWidths: List<Int>? = null
    var headers: List<String>? = null
    var ids: List<Int>? = null
    var colors: Array<IntArray>? = null
    var values: List<List<String>>? = null
    var scrollSize = 0
    var scrollPosition = 0
    var tableStruct: StuffTableStruct? = null

    fun getValue(row: Int, column: Int, defaultValue: String? = null): String? {
        // Rows are absolute: with scrollPosition 40, row 42 reads values[2], and any row outside
        // the loaded page returns defaultValue.
        val rowIndex = row - scrollPosition
        return values?.getOrNull(rowIndex)?.getOrNull(column) ?: defaultValue
    }

    /**
     * Reads the raw struct data by id, so columns dropped by filterIds can still be read here.
     */
    fun getOriginalValueById(resId: Int, row: Int, defaultValue: String? = null): String? {
        return try {
            val rowIndex = row - scrollPosition
            tableStruct?.getData(resId)?.get(rowIndex) ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getColumnValues(resId: Int): List<String>? {
        // Returns null when ids is null or no column has resId, as opposed to an empty list.
        ids?.forEachIndexed { index, id ->
            if (resId == id) {
                // mapNotNull skips rows that are too short to hold this column rather than padding
                // them.
                return values?.mapNotNull { it.getOrNull(index) }
            }
        }
        return null
    }

    fun getValueById(resId: Int, row: Int, defaultValue: String? = null): String? {
        ids?.forEachIndexed { index, id ->
            if (resId == id) {
                // Uses the same scrollPosition offset as getValue, so row is absolute here too.
                return getValue(row, index, defaultValue)
            }
        }
        return defaultValue
    }

    fun getColumnColors(resId: Int): IntArray? {
        ids?.forEachIndexed { index, id ->
            if (resId == id) {
                // Gives one color per row for the matched column, in row order.
                return colors?.map { it[index] }?.toIntArray()
            }
        }
        return null
    }

    fun getColor(row: Int, column: Int, defaultValue: Int = Color.BLACK): Int {
        // Same offset rule as getValue; a missing row or column gives defaultValue, which is black
        // unless one is passed.
        val rowIndex = row - scrollPosition
        return colors?.getOrNull(rowIndex)?.getOrNull(column) ?: defaultValue
    }

    fun getColorById(resId: Int, row: Int, defaultValue: Int = Color.BLACK): Int {
        ids?.forEachIndexed { index, id ->
            if (resId == id) {
                return getColor(row, index, defaultValue)
            }
        }
        return defaultValue
    }

    fun getId(column: Int, defaultValue: Int = -1): Int {
        return ids?.getOrNull(column) ?: defaultValue
    }

    fun getHeader(column: Int, defaultValue: String? = null): String? {
        return headers?.getOrNull(column) ?: defaultValue
    }

    fun getColumnWidth(column: Int, defaultValue: Int = 0): Int {
        return columnWidths?.getOrNull(column) ?: defaultValue
    }

    companion object {
        const val SCROLL_TYPE = 0x2000
        const val TYPE_MASK = 0x7000
        const val EX_SCROLL_SIZE = 0x8508
        const val EX_SCROLL_CURPOS = 0x8507

        fun create(stuffTableStruct: StuffTableStruct, filterIds: IntArray? = null): TableModel {
            val rowCount = stuffTableStruct.row
            val headers = mutableListOf<String>()
            val ids = mutableListOf<Int>()
            val columnWidths = mutableListOf<Int>()
            // Lazy, so the array is only built when it is read in the apply block below, after ids
            // is final; 3 rows and 2 kept columns give a 3 by 2 array of zeros.
            val colors by lazy { Array(rowCount) { IntArray(ids.size) } }
            val values = mutableListOf<MutableList<String>>()
            val colLens = stuffTableStruct.colLens
            stuffTableStruct.tableHead?.let { tableHead ->
                stuffTableStruct.tableHeadId?.let { headIds ->
                    if (tableHead.size == headIds.size) {
                        for (headIndex in headIds.indices) {
                            // filterIds lists the ids to drop; a null filter keeps every column.
                            if (filterIds == null || !filterIds.contains(headIds[headIndex])) {
                                headers.add(tableHead[headIndex])
                                ids.add(headIds[headIndex])
                                // A width is added only when colLens has an entry at this
                                // position, so columnWidths can end up shorter than ids.
                                if (colLens != null && colLens.size > headIndex) {
                                    columnWidths.add(colLens[headIndex])
                                }
                            }
                        }
                        if (ids.isNotEmpty() && rowCount > 0) {
                            if (rowCount > 0) {
                                for (rowIndex in 0 until rowCount) {
                                    values.add(mutableListOf())
                                    ids.forEachIndexed { colIndex, resId ->
                                        val data = stuffTableStruct.getData(resId)
                                        val colorData = stuffTableStruct.getDataColor(resId)
                                        // A column is copied only when both its data and its
                                        // colors have exactly rowCount entries. Otherwise its
                                        // color cells stay 0 and an empty value keeps its place.
                                        if (data != null && colorData != null && data.size == rowCount && colorData.size == rowCount) {
                                            colors[rowIndex][colIndex] = colorData[rowIndex]
                                            values[rowIndex].add(data[rowIndex])
                                        } else {
                                            values[rowIndex].add("")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return TableModel().apply {
                tableStruct = stuffTableStruct
                this.rowCount = rowCount
                this.columnCount = ids.size
                this.columnWidths = columnWidths
                this.headers = headers
                this.ids = ids
                this.colors = colors
                this.values = values
                // In the data type, only the TYPE_MASK bits are compared: a type of 0x2105 masks
                // to 0x2000 and counts as a scroll value. Otherwise the whole table is one page of
                // rowCount rows.
                if (stuffTableStruct.getDataType(EX_SCROLL_SIZE) and TYPE_MASK == SCROLL_TYPE) {
                    this.scrollSize = stuffTableStruct.getExtData(EX_SCROLL_SIZE) as Int
                } else {
                    this.scrollSize = rowCount
                }
                if (stuffTableStruct.getDataType(EX_SCROLL_CURPOS) and TYPE_MASK == SCROLL_TYPE) {
                    // Without a scroll position, rows count from 0, so absolute and local row
                    // numbers are the same.
                    this.scrollPosition = stuffTableStruct.getExtData(EX_SCROLL_CURPOS) as Int
                } else {
                    this.scrollPosition = 0
                }
            }
        }

        /**
         * Gives a model with headers only; the default single empty header makes one column and no
         * rows.
         */
        fun fromHeaders(headers: List<String> = listOf("")): TableModel {
            return TableModel().apply {
                this.headers = headers
                this.columnCount = headers.size
            }
        }

        fun createEmpty(): TableModel {
            return EmptyTableModel()
        }
    }

    /**
     * Being its own type, an empty model can be told apart with an is check while it still behaves
     * as a model with no data.
     */
    class EmptyTableModel : TableModel()
}
