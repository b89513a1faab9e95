/*
 * Turns a list of query beans into a table model. createRows wraps each bean in a Row under
 * "row_data", and createCell reads that bean back to fill one text cell per header.
 */
package com.evtanix.component.wt.onlinevoting.query.data.bean

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

fun List<AbsBaseQueryBean>.toQueryModel(head: AbsBaseQueryHeadBean) = HXQueryModel.create(object : HXQueryModelCreator{
    private val  emptyCell = Cell()
    override fun createHeaders() = head.getHeaders()
    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        val bean = row.get<AbsBaseQueryBean>("row_data")?:return emptyCell
        return Cell().apply {
            // The column index picks the field code, so the head must have a field code for every
            // header. A missing map value shows as an empty string.
            setString("cellData1",bean.getDataMap()[head.getFieldCodes()[columnIndex]] ?: "")
        }
    }

    override fun createRows(): List<Row> {
        return this@toQueryModel.map {
            Row().apply {
                set("row_data",it)
            }
        }
    }
})
