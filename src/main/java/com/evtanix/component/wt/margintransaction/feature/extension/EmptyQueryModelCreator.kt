/*
 * Builds a query model with headers only: the headers come from the constructor list, and no rows
 * are produced.
 */
package com.evtanix.component.wt.margintransaction.feature.extension

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

/**
 * 只提供表头、不含数据行的查询模型构造器
 */
internal class EmptyQueryModelCreator(private val header: List<String>) : HXQueryModelCreator {

    override fun createHeaders(): List<String> {
        return header
    }

    /**
     * Returns null rather than an empty list, so the model has no data rows.
     */
    override fun createRows(): List<Row>? {
        return null
    }

    /**
     * Returns a blank Cell for any position.
     */
    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        return Cell()
    }

}
