/*
 * Holds a table built for display: an optional header list, a grid of cells (rows of columns) and
 * the source items, one per row, all nullable and replaced wholesale through the setters. The
 * companion create function is the usual way to build it: it asks a Creator for the column count,
 * each header, and the contents of every cell, walking the source list in order. Each Cell is a
 * small key/value bag plus an ordered text list, so a Creator can attach typed values for a
 * renderer to read back. Counts and lookups fall back to 0 or null while parts are unset.
 */
package com.evtanix.component.rpc.view.table

class GRPCTableModel<P> {
    private var rows: List<List<Cell>>? = null
    private var headers: List<String>? = null
    private var rowData: List<P>? = null

    fun getRowCount(): Int = rows?.size ?: 0

    fun getColumnCount(): Int = headers?.size ?: 0

    /**
     * Any out-of-range row or column is caught and turned into null, as is an unset grid, so
     * callers can probe freely.
     */
    fun getCell(row: Int, column: Int): Cell? = try {
        rows?.get(row)?.get(column)
    } catch (e: Exception) {
        null
    }

    /**
     * Unlike getCell and getHeader, this does not catch index errors; only a null list yields
     * null.
     */
    fun getRowItem(row: Int): P? = rowData?.get(row)

    fun getHeader(column: Int): String? = try {
        headers?.get(column)
    } catch (e: Exception) {
        null
    }

    /**
     * In create, getColumns is called once, getHeader once per column, and fillCell once per row
     * and column in row-major order, each time with a fresh Cell.
     */
    interface Creator<P> {
        /**
         * 设置表格的列数
         */
        fun getColumns(): Int

        /**
         * 获取每一列Header的值
         */
        fun getHeader(column: Int): String

        /**
         * 根据每一行的数据绘制每一个单元格的内容
         */
        fun fillCell(
            column: Int,
            rowData: P,
            cell: Cell
        )
    }

    class Cell {
        /**
         * All typed setters write into this one map, so a key keeps only its last value whatever
         * its type.
         */
        private val values = LinkedHashMap<String, Any>()
        private val texts = ArrayList<String>()
        fun setObject(key: String, value: Any) {
            values[key] = value
        }

        fun getObject(key: String, defaultValue: Any? = null): Any? {
            // A key present with any value returns that value; only a missing key yields the
            // default.
            return values[key] ?: defaultValue
        }

        fun setString(key: String, value: String) {
            values[key] = value
        }

        fun getString(key: String, defaultValue: String? = null): String? {
            // The typed getters use a safe cast, so a key holding another type returns the
            // default: after setInt("a", 5), getLong("a") gives 0L, not 5.
            return values[key] as? String ?: defaultValue
        }

        fun setShort(key: String, value: Short) {
            values[key] = value
        }

        inline fun <reified T> Map<String, Any?>.getAs(
            key: String,
            defaultValue: T
        ): T {
            val t = get(key)
            // Returns the stored value only if it is an instance of T, otherwise the given
            // default.
            return if (t is T) t else defaultValue
        }

        fun getShort(key: String, defaultValue: Short? = 0): Short? {
            return values[key] as? Short ?: defaultValue
        }

        fun setInt(key: String, value: Int) {
            values[key] = value
        }

        fun getInt(key: String, defaultValue: Int? = 0): Int? {
            return values[key] as? Int ?: defaultValue
        }

        fun setLong(key: String, value: Long) {
            values[key] = value
        }

        fun getLong(key: String, defaultValue: Long? = 0L): Long? {
            return values[key] as? Long ?: defaultValue
        }

        fun setFloat(key: String, value: Float) {
            values[key] = value
        }

        fun getFloat(key: String, defaultValue: Float? = 0.0F): Float? {
            return values[key] as? Float ?: defaultValue
        }

        fun setDouble(key: String, value: Double) {
            values[key] = value
        }

        fun getDouble(key: String, defaultValue: Double? = 0.0): Double? {
            return values[key] as? Double ?: defaultValue
        }

        fun setBoolean(key: String, value: Boolean) {
            values[key] = value
        }

        fun getBoolean(key: String, defaultValue: Boolean? = false): Boolean? {
            return values[key] as? Boolean ?: defaultValue
        }

        fun getText(index: Int): String? {
            // Indices outside 0 until the list size give null instead of throwing.
            return if (index < 0 || index >= texts.size) null else texts[index]
        }

        fun addText(value: String) {
            texts.add(value)
        }
    }

    fun getRows(): List<List<Cell>>? {
        return rows
    }

    fun setRows(rows: List<List<Cell>>?) {
        this.rows = rows
    }

    fun setHeaders(headers: List<String>?) {
        this.headers = headers
    }

    fun getHeaders(): List<String>? {
        return headers
    }

    fun setRowData(rowData: List<P>?) {
        this.rowData = rowData
    }

    fun getRowData(): List<P>? {
        return rowData
    }

    companion object {
        /**
         * 通过传入的数据和Creator来创建GRPCTableModel，对所有属性自动填充好，减少了调用者每一步都要判空的麻烦，一般建议用这种方式进行创建。
         */
        fun <P> create(
            rowData: List<P>,
            creator: Creator<P>
        ): GRPCTableModel<P> {
            val grpcTableModel = GRPCTableModel<P>()
            grpcTableModel.setRowData(rowData)
            val columnCount = creator.getColumns()
            // With zero or negative columns, headers and rows stay null, so both counts are 0
            // while getRowItem still returns the stored items.
            if (columnCount > 0) {
                val headers = ArrayList<String>()
                val rows = ArrayList<List<Cell>>()
                for (column in 0 until columnCount) {
                    headers.add(creator.getHeader(column))
                }
                // Example: 3 items and 2 columns give 6 fillCell calls and a 3 by 2 grid whose row
                // indices match rowData indices.
                rowData.forEachIndexed { row, p ->
                    val cells = ArrayList<Cell>()
                    for (column in 0 until columnCount) {
                        val cell = Cell()
                        creator.fillCell(column, p, cell)
                        cells.add(cell)
                    }
                    rows.add(cells)
                }
                grpcTableModel.setHeaders(headers)
                grpcTableModel.setRows(rows)
            }

            return grpcTableModel
        }

        fun <P> createWithHeaders(
            headers: List<String> = listOf("")
        ): GRPCTableModel<P> {
            val grpcTableModel = GRPCTableModel<P>()
            grpcTableModel.setHeaders(headers)
            return grpcTableModel
        }

        fun <P> createEmpty(): GRPCTableModel<P> {
            val grpcTableModel = GRPCTableModel<P>()
            return grpcTableModel
        }
    }
}
