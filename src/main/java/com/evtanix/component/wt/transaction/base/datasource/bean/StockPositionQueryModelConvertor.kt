/*
 * Sorts a query model's rows and its cell lists in place by the column named in a sort condition,
 * which is saved as the current condition before anything else happens. sort skips all reordering
 * when isSortKeyEnabled rejects the key, and subclasses override the Int overload to exclude
 * columns. Rows are compared by the numeric text stored under the key, and cell lists by the keyed
 * cell's cell_sort_value. With direction NO, both fall back to cell_src_position to restore source
 * order. Both comparators end in compareValues, which handles nulls and applies the direction's
 * sign.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.transaction.common.HxQueryModelConvertor
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.tableconvertor.compact.sort.SortDirection
import java.util.Collections

abstract class StockPositionQueryModelConvertor : QueryModelSortable,
    HxQueryModelConvertor<AbsStockPositionInfo> {

    /**
     * 当前排序条件
     */
    var sortCondition: SortCondition<Int> = SortCondition(-1, SortDirection.NO)

    override fun isSortKeyEnabled(sortKey: Any?): Boolean {
        // The key must be a Number and is truncated to Int, so 2.7 checks column 2.
        return isSortKeyEnabled((sortKey as Number).toInt())
    }

    /**
     * 排序对应表头的字段是否支持排序
     * @param sortKey 对应表头序号，一般与colIndex一致
     */
    open fun isSortKeyEnabled(sortKey: Int): Boolean = true

    override fun sort(sortCondition: SortCondition<Int>, queryModel: HXQueryModel) {
        // Saved before the enabled check, so a disabled key is still remembered as the current
        // condition even though the model stays unsorted.
        this.sortCondition = sortCondition

        if (!isSortKeyEnabled(sortCondition.key)) {
            return
        }

        queryModel.rows?.let {
            Collections.sort(it, object : Comparator<Row> {
                override fun compare(o1: Row, o2: Row): Int {
                    if (o1 == o2) {
                        return 0
                    }
                    val value1 = getRowValue(o1, sortCondition)
                    val value2 = getRowValue(o2, sortCondition)

                    return compareValues(value1, value2, sortCondition)
                }
            })
        }

        queryModel.cells?.let {
            Collections.sort(it, object : Comparator<List<Cell>> {
                override fun compare(o1: List<Cell>, o2: List<Cell>): Int {
                    if (o1 == o2) {
                        return 0
                    }
                    // An empty cell list sorts the same way compareValues sorts a null value, so
                    // it lands at the same end as cells with no sort value.
                    if (o1?.isEmpty() != false) {
                        return -sortCondition.direction.comparedValue
                    }
                    if (o2?.isEmpty() != false) {
                        return sortCondition.direction.comparedValue
                    }

                    val value1 = getCellValue(o1, sortCondition)
                    val value2 = getCellValue(o2, sortCondition)

                    return compareValues(value1, value2, sortCondition)
                }
            })
        }
    }

    private fun compareValues(
        value1: Number?,
        value2: Number?,
        sortCondition: SortCondition<Int>
    ): Int {
        // Null counts as smaller than any number, and comparedValue sets the sign of the result:
        // if it is 1, values 3 and 5 give -1, and if it is -1 the same pair gives 1.
        if (value1 == value2) {
            return 0
        }
        if (value1 == null) {
            return -sortCondition.direction.comparedValue
        }
        if (value2 == null) {
            return sortCondition.direction.comparedValue
        }

        return when {
            value1.toDouble() < value2.toDouble() -> -sortCondition.direction.comparedValue
            value1.toDouble() > value2.toDouble() -> sortCondition.direction.comparedValue
            else -> 0
        }
    }

    private fun getRowValue(row: Row?, sortCondition: SortCondition<Int>): Number? {
        return row?.run {
            if (sortCondition.direction == SortDirection.NO) {
                // 还原顺序按源数据位置排序
                get<Number>("cell_src_position")
            } else {
                // Reads the entry under the key's decimal text, so key 3 reads "3". Non-numeric
                // text parses to null, and so does a missing entry, which becomes the text null.
                get<Any>(sortCondition.key.toString()).toString().toDoubleOrNull()
            }
        }
    }

    private fun getCellValue(cells: List<Cell>?, sortCondition: SortCondition<Int>): Number? {
        if (cells.isNullOrEmpty()) {
            return null
        }

        return if (sortCondition.direction == SortDirection.NO) {
            // 还原顺序按源数据位置排序
            cells[0].get("cell_src_position")
        } else if (sortCondition.key < 0 || sortCondition.key >= cells.size) {
            null
        } else {
            // 使用单元格中保存的排序数值
            cells[sortCondition.key].get("cell_sort_value")
        }
    }
}
