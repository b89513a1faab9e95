/*
 * Supplies HXQueryModel.create with headers, rows and one cell for each row and header pair.
 */
package com.evtanix.component.base.page.query.v3

interface HXQueryModelCreator {

    /**
     * 创建表头
     */
    fun createHeaders(): List<String>?

    /**
     * 创建行列表
     */
    fun createRows(): List<Row>?

    /**
     * 创建单元格
     */
    fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell

}
