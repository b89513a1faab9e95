/*
 * Turns a list of domain objects into an HXQueryModel using an ITableConvertorFactory. Building
 * the anonymous creator runs getCellIds, getRowColor and convertRow once per object and stores the
 * results in lists aligned with the input by index. createHeaders, createRows and createCell then
 * only read those lists. Rows carry the object and its sort values. Cells carry texts, a sort
 * value and text colors, plus an icon in the first column and, on row 0, column widths.
 */
package com.evtanix.tableconvertor.compact

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import com.evtanix.tableconvertor.core.util.ArrayUtils
import com.evtanix.tableconvertor.core.util.CollectionUtil

/**
 * Same as toQueryModelWithColumnWidth with a base column width of 64.
 */
fun <T> ITableConvertorFactory<T>.toQueryModel(
    list: List<T>,
    /**
     * 当业务对象不是数据对象时（比如有些列表不是这个业务对象，而是一个带title的自定义展示行），该业务对象的key
     */
    rowKey: String = "row",
): HXQueryModel {
    return this.toQueryModelWithColumnWidth(list = list, rowKey = rowKey, baseColumnWidth = 64)
}

fun <T> ITableConvertorFactory<T>.toQueryModelWithColumnWidth(
    list: List<T>,
    /**
     * 当业务对象不是数据对象时（比如有些列表不是这个业务对象，而是一个带title的自定义展示行），该业务对象的key
     */
    rowKey: String = "row",

    baseColumnWidth: Int = 64,
): HXQueryModel {
    val creator = object : HXQueryModelCreator {
        // Holds each object's getCellIds result; fillCell reads it as that row's per-column color
        // arrays.
        private val rowColors = list.map { obj ->
            getCellIds(obj)
        }

        // Holds each object's getRowColor result; setCellImage uses it as the row's icon.
        private val imageIds = list.map { obj ->
            getRowColor(obj)
        }

        private val rowValues = mutableListOf<Array<Array<String>>>()
        private val sortValues = mutableListOf<Array<Any?>>()

        // This block must stay below rowValues and sortValues, since initializers run top to
        // bottom. Each row's sort values are spread into a fresh Any? array.
        init {
            list.forEach { obj ->
                val (rowData, rowSortValue) = convertRow(obj)
                rowValues.add(rowData)
                sortValues.add(arrayOf<Any?>(*rowSortValue))
            }
        }

        // Only two texts are used, so [a, b, c] sets cellData1 to a and cellData2 to b; null or
        // empty input leaves the cell untouched.
        private fun setCellData(cell: Cell, cells: Array<String>?) {
            if (cells == null) {
                return
            }
            if (cells.isNotEmpty()) {
                cell["cellData1"] = cells[0]
            }
            if (cells.size > 1) {
                cell["cellData2"] = cells[1]
            }
        }

        // Only column 0 gets an icon, and only when the row's value is non-zero.
        private fun setCellImage(cell: Cell, rowIndex: Int, columnIndex: Int) {
            if (columnIndex != 0) {
                return
            }
            // 0 表示没有图标
            if (with(CollectionUtil) { imageIds.getOrDefault(rowIndex, 0) } != 0) {
                cell.setInt("cellImage", imageIds[rowIndex])
            }
        }

        // Widths go only on row 0 cells. Column 0 gets the base width, and other columns get base
        // times getColumnWeight, truncated and never below base: with base 64, weight 1.5 gives 96
        // and weight 0.5 gives 64. A null weight sets no width.
        private fun setColumnWidth(cell: Cell, baseColumnWidth: Int, rowIndex: Int, columnIndex: Int) {
            if (rowIndex != 0) {
                return
            }
            if (columnIndex == 0) {
                cell["cellColumnWidth"] = baseColumnWidth
                return
            }
            getColumnWeight(columnIndex)?.let { weight ->
                cell["cellColumnWidth"] = Math.max(baseColumnWidth, (baseColumnWidth * weight).toInt())
            }
        }

        private fun fillCell(
            cell: Cell,
            rowIndex: Int,
            columnIndex: Int,
            rowValues: Array<Array<String>>,
            sortValues: Array<Any?>,
            rowColor: Array<IntArray>,
        ) {
            //绘制数据
            setCellData(cell, with(ArrayUtils) { rowValues.getOrDefault(columnIndex, null) })
            //设置原始位置，记录在第0列，和业务对象的排序值
            if (columnIndex == 0) {
                cell["sort_src_position"] = rowIndex
            }
            with(ArrayUtils) { sortValues.getOrDefault(columnIndex, null) }?.let {
                cell["sort_value"] = it
            }
            //字段颜色
            val colors = with(ArrayUtils) { rowColor.getOrDefault(columnIndex) }
            // Index 0 of the column's color array feeds cellTextColor and index 2 feeds
            // cellTextColor2; a value of -1 sets nothing.
            with(ArrayUtils) { colors.getOrDefault(0, -1) }.takeIf { color -> color != -1 }?.let { color ->
                cell["cellTextColor"] = color
            }
            with(ArrayUtils) { colors.getOrDefault(2, -1) }.takeIf { color -> color != -1 }?.let { color ->
                cell["cellTextColor2"] = color
            }
        }

        // Icon and width are set for any rowIndex, but data, sort value and colors only when
        // rowIndex points to a converted row, so an empty list fills none.
        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            val cell = Cell()
            val columnWidth = baseColumnWidth

            //绘制图标
            setCellImage(cell, rowIndex, columnIndex)
            //绘制列宽
            setColumnWidth(cell, columnWidth, rowIndex, columnIndex)
            //绘制数据
            if (rowIndex in 0..rowValues.size - 1) {
                fillCell(
                    cell = cell,
                    rowIndex = rowIndex,
                    columnIndex = columnIndex,
                    rowValues = rowValues[rowIndex],
                    sortValues = sortValues[rowIndex],
                    rowColor = rowColors[rowIndex]
                )
            }
            return cell
        }


        override fun createHeaders(): List<String> {
            return this@toQueryModelWithColumnWidth.getHeaderNames().toList()
        }

        // Each element becomes a Row with the object under rowKey, its original index, and each
        // non-null sort value keyed by its column index as a string, so [3.5, null, x] sets keys 0
        // and 2. A null element makes obj as Any throw.
        override fun createRows(): MutableList<Row> {
            val rows = mutableListOf<Row>()
            list.forEachIndexed { rowIndex, obj ->
                val rowSortValue = sortValues[rowIndex]
                rows.add(Row().apply {
                    this[rowKey] = obj as Any
                    this["sort_src_position"] = rowIndex
                    rowSortValue.forEachIndexed { index, data ->
                        if (data != null) {
                            this[index.toString()] = data
                        }
                    }
                })
            }
            return rows
        }
    }

    return HXQueryModel.create(creator)
}
