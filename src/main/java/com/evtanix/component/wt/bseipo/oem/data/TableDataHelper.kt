/*
 * Converts a StuffTableStruct into an HXQueryModel. Headers come from the table head. Each row
 * maps column id strings, such as "2102", to cell text. Each cell carries the value for its column
 * under the key "cellData1".
 */
package com.evtanix.component.wt.bseipo.oem.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.middleware.data.mobile.StuffTableStruct

object TableDataHelper {

    fun tableStructToQueryDataModel(struct: StuffTableStruct): HXQueryModel {
        val head = struct.getTableHead()
        val headId = struct.getTableHeadId()
        val rowCount = struct.getRow()
        // Headers and ids are matched by index, so a missing array or a length mismatch yields an
        // empty model instead of misaligned columns.
        if (head == null || headId == null || head.size != headId.size) {
            return HXQueryModel.emptyQueryModel()
        }
        return HXQueryModel.create(object : HXQueryModelCreator {
            override fun createHeaders(): List<String> {
                return head.asList()
            }

            override fun createRows(): List<Row> {
                val rows = ArrayList<Row>()
                // Row count comes from getRow; a count of zero or less produces no rows.
                for (pos in 0 until rowCount) {
                    val row = Row()
                    headId.forEach { id ->
                        val value = struct.getCellValue(id, pos)
                        row[id.toString()] = value
                    }
                    rows.add(row)
                }
                return rows
            }

            override fun createCell(
                rowIndex: Int,
                columnIndex: Int,
                row: Row,
                header: String
            ): Cell {
                // A column index beyond the id list, or a row with no value for that id, gives an
                // empty Cell.
                if (columnIndex < headId.size) {
                    val id = headId[columnIndex].toString()
                    row.get<String>(id)?.let {
                        return Cell().also { cell -> cell["cellData1"] = it }
                    }
                }
                return Cell()
            }
        })
    }

    private fun StuffTableStruct.getCellValue(headId: Int, pos: Int): String {
        // A missing column, an array too short for pos, or a null entry gives "--". For example,
        // with three values and pos 5, the cell is "--".
        return (getData(headId)?.takeIf { it.size > pos }?.get(pos)) ?: "--"
    }
}
