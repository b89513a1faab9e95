/*
 * Turns a header list and a grid of QueryDataCol into an HXQueryModel through an anonymous
 * creator. Headers are passed through as they are, one empty Row is made per data row, and each
 * cell is filled by looking up its row and column index.
 */
package com.evtanix.component.wt.ipo.query.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

data class QueryDataModel(
    private val title: List<String>,
    private val data: List<List<QueryDataCol>>
) {

    fun getDataList() = data

    fun getTitleList() = title

    companion object {
        fun transferToQueryModel(data: QueryDataModel): HXQueryModel =
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return data.getTitleList()
                }

                override fun createRows(): List<Row> {
                    // Rows hold no content here; createCell fetches the values by index.
                    return data.getDataList().map {
                        Row()
                    }
                }

                // An index outside the grid, such as column 2 of a row with two columns, yields an
                // empty Cell. Null data1 or data2 values are skipped, so the cell has no cellData1
                // or cellData2 key.
                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    if (rowIndex < data.getDataList().size) {
                        val rows = data.getDataList()[rowIndex]
                        if (columnIndex < rows.size){
                            val col = rows[columnIndex]
                            return Cell().apply {
                                col.data1?.let {
                                    set("cellData1", it)
                                }
                                col.data2?.let {
                                    set("cellData2", it)
                                }
                            }
                        }
                    }
                    return Cell()
                }
            })

    }
}
