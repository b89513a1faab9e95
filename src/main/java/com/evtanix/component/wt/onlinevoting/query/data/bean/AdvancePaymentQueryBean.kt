/*
 * Builds a table model from advance payment beans the same way as the vote query model. Each cell
 * also carries a column width taken from the head by column index.
 */
package com.evtanix.component.wt.onlinevoting.query.data.bean

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

fun List<AdvancePaymentQueryBean>.toQueryModel(head:AdvancePaymentQueryHeadBean) = HXQueryModel.create(object : HXQueryModelCreator{
    private val  emptyCell = Cell()
    override fun createHeaders() = head.getHeaders()
    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        val bean = row.get<AdvancePaymentQueryBean>("row_data")?:return emptyCell
        return Cell().apply {
            // getOrElse gives 0 when the width list is too short, so with widths [40, 30] column 2
            // gets 0. Field codes have no such fallback.
            val columnWidth = head.getColumnWidths().getOrElse(columnIndex){0}
            setString("cellData1",bean.getDataMap()[head.getFieldCodes()[columnIndex]] ?: "")
            setInt("cellColumnWidth",columnWidth)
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
