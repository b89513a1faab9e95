/*
 * Converts a StuffTableStruct into an HXQueryModel. Header labels come from tableHead, and each
 * row maps a header id's string form to that row's text. Cells are found by turning the column
 * index into a header id and looking that key up in the row. Missing or mismatched header arrays
 * produce an empty model, and absent values show as "--".
 */
package com.evtanix.component.wt.ipo.oem.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.middleware.data.mobile.StuffTableStruct

internal object TableDataHelper {

    fun tableStructToQueryDataModel(struct: StuffTableStruct): HXQueryModel {
        val headers = struct.tableHead
        val headerIds = struct.tableHeadId
        val rowCount = struct.row

        // Labels and ids are paired by index, so their lengths must match. For example, 3 labels
        // with 2 ids yields an empty model.
        if (headers == null || headerIds == null || headers.size != headerIds.size) {
            return HXQueryModel.emptyQueryModel()
        }

        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return headers.asList()
            }

            override fun createRows(): List<Row> {
                val list = ArrayList<Row>()
                for (index in 0 until rowCount) {
                    val rowDto = Row()
                    for (id in headerIds) {
                        // Row keys are the decimal strings of the header ids; id 2102, for
                        // instance, is stored under "2102". createCell depends on this exact key
                        // form.
                        rowDto.set(id.toString(), struct.getCellText(id, index))
                    }
                    list.add(rowDto)
                }
                return list
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // A column index past the id array, or a row without that key, gives an empty Cell
                // rather than an error.
                if (columnIndex < headerIds.size) {
                    val value = row.get<String>(headerIds[columnIndex].toString())
                    if (value != null) {
                        val cellData = Cell()
                        // The text is stored under the key "cellData1", which is where readers of
                        // the Cell must look for it.
                        cellData.setString("cellData1", value)
                        return cellData
                    }
                }
                return Cell()
            }
        })
    }

    /**
     * Returns "--" when the column is absent, shorter than the position, or holds null at it.
     */
    private fun StuffTableStruct.getCellText(id: Int, position: Int): String {
        var result = "--"
        getData(id)?.let {
            if (it.size > position) {
                result = it[position] ?: "--"
            }
        }
        return result
    }
}
