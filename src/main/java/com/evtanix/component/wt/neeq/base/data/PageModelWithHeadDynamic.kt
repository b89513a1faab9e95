/*
 * Holds one page of KeyData items with a KeyData head and the showKeys that choose the columns.
 * createQueryModel turns this into an HXQueryModel. Headers are the head's values for each
 * showKey, each row wraps one item under ITEM_KEY, and each cell reads that item's value for its
 * column's key. totalRow and positionString go onto the model's modelId and title.
 */
package com.evtanix.component.wt.neeq.base.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

/**
 * 页面分页模型，例如分页表格模型
 */
class PageModelWithHeadDynamic<out T : KeyData, out H : KeyData>(
    private val data: List<T> = emptyList(),
    val head: H,
    val showKeys: IntArray,
    var positionString: String? = null,
    var totalRow: Int? = null,
) {
    fun getItems(): List<T> {
        return data
    }

    fun createQueryModel(): HXQueryModel? {
        // With no showKeys there are no columns, so null is returned instead of a model.
        if (showKeys.isNotEmpty()) {
            return HXQueryModel
                .create(object : HXQueryModelCreator {

                    // Column order follows showKeys, e.g. showKeys [5, 9] gives headers
                    // head.getData(5), head.getData(9); for a BaseKeyData head an unset key gives
                    // an empty header.
                    override fun createHeaders(): List<String> {
                        val headers = mutableListOf<String>()
                        showKeys.forEach { key ->
                            val value = head.getData(key)
                            headers.add(value)
                        }
                        return headers
                    }

                    // Each row carries the whole item under ITEM_KEY, so row count and order match
                    // data.
                    override fun createRows(): List<Row> {
                        val rows = ArrayList<Row>(data.size)

                        for (o in data) {
                            val row = Row()
                            row.set(ITEM_KEY, o)
                            rows.add(row)
                        }
                        return rows
                    }

                    // rowIndex indexes data and columnIndex indexes showKeys, so both must stay
                    // within those lists; the value is stored under the cell key cellData1.
                    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                        val cell = Cell()
                        val data1 = data[rowIndex]
                        val value = data1.getData(showKeys[columnIndex])
                        cell.set("cellData1", value)
                        return cell
                    }
                })
                .apply {
                    this.modelId = totalRow
                    this.title = positionString
                }
        }
        return null
    }

    companion object {

        const val ITEM_KEY = "ITEM"

    }

}
