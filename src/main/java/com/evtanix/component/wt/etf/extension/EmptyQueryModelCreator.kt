/*
 * Builds a query model that has headers but no data. createHeaders returns the given list,
 * createRows returns null, and each cell is a blank Cell. A table built from it shows only its
 * column headers.
 */
package com.evtanix.component.wt.etf.extension

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row

public class EmptyQueryModelCreator(val headers: List<String>) : HXQueryModelCreator {
    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        return Cell()
    }

    override fun createHeaders(): List<String> {
        return headers
    }

    override fun createRows(): MutableList<Row>? {
        return null;
    }
}
