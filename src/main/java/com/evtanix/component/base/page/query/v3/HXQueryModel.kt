package com.evtanix.component.base.page.query.v3

class HXQueryModel {

    var modelId: Int? = null
    var title: String? = null
    var headers: List<String>? = null
    var columns: List<Column>? = null
    var cells: List<List<Cell>>? = null
    var rows: List<Row>? = null

    /**
     * Row count comes from cells and column count from headers, not from rows or columns.
     */
    fun getRowCount(): Int {
        return cells?.size ?: 0
    }

    fun getColumnCount(): Int {
        return headers?.size ?: 0
    }

    fun getRow(row: Int): Row? {
        // Unlike getCell and getHeader, an out-of-range index here throws instead of returning
        // null.
        return rows?.get(row)
    }

    fun getCell(row: Int, column: Int): Cell? {
        return try {
            cells?.get(row)?.get(column)
        } catch (ex: Exception) {
            null
        }
    }

    fun getHeader(column: Int): String? {
        return try {
            headers?.get(column)
        } catch (ex: Exception) {
            null
        }
    }

    companion object {
        fun create(creator: HXQueryModelCreator): HXQueryModel {
            val queryModel = HXQueryModel()
            val headers = creator.createHeaders()
            val rows = creator.createRows()
            // Each row gets one cell per header. Null headers give empty rows and null rows give
            // empty cells, so cells is never null after create.
            val cells = rows?.mapIndexed { rowIndex, row ->
                headers?.mapIndexed { colIndex, header ->
                    creator.createCell(rowIndex, colIndex, row, header)
                }.orEmpty()
            }.orEmpty()
            queryModel.headers = headers
            queryModel.columns = headers?.let {
                val columns = ArrayList<Column>(it.size)
                it.forEach { header ->
                    columns.add(Column(header))
                }
                columns
            }
            queryModel.rows = rows
            queryModel.cells = cells
            return queryModel
        }
    }
}
