/*
 * Builds a table model from password manager query beans. Each bean is stored in a Row under
 * "row_data", and each cell shows the bean's data map value for its column's field code, or an
 * empty string.
 */
package com.evtanix.component.wt.onlinevoting.query.data.bean

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

fun List<BasePwdManagerQueryBean>.toQueryModel(head: BasePwdManagerQueryHeadBean) = HXQueryModel.create(object : HXQueryModelCreator{
    private val  emptyCell = Cell()
    override fun createHeaders() = head.getHeaders()
    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        // Every row without a bean shares this single blank emptyCell instance.
        val bean = row.get<BasePwdManagerQueryBean>("row_data")?:return emptyCell
        return Cell().apply {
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
