/*
 * Supplies an HXQueryModelCreator that yields only the given header list, so a model built from it
 * has column titles but no rows.
 */
package com.evtanix.component.wt.afterhours.data.source.base.extension

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

/**
 * 用于生成一个只有表头(headers)的 HXQueryModel
 */
class EmptyQueryModelCreator(private val headers: List<String>) : HXQueryModelCreator {
    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        return Cell()
    }

    override fun createHeaders(): List<String> {
        return headers
    }

    /**
     * Null stands for "no rows" here, rather than an empty list.
     */
    override fun createRows(): List<Row>? {
        return null
    }
}
