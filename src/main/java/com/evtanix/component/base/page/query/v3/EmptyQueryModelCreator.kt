/*
 * Supplies a query model creator with no data: null for both rows and headers, and a blank Cell
 * for any position.
 */
package com.evtanix.component.base.page.query.v3

/**
 * 空数据的QueryModel实现类
 */
class EmptyQueryModelCreator : HXQueryModelCreator {

    override fun createRows(): List<Row>? {
        return null
    }

    override fun createHeaders(): List<String>? {
        return null
    }

    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
        return Cell()
    }
}
