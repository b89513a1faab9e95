/*
 * Splits each "name<delimiter>id" entry into two arrays that follow the input order, so index i
 * holds entry i's name and id; getCellId maps a column position to its id.
 */
package com.evtanix.tableconvertor.compact.parser

open class StringArrayConfigCellIdsHelper(configCellIds: Array<String>, delimiter: String = ":") : IConfigCellIdsHelper {

    private val cellNames: Array<String> = Array(configCellIds.size) { "" }
    private val cellIds: Array<Int?> = arrayOfNulls(configCellIds.size)

    /**
     * 是否配置了列id的顺序
     */
    private val configured: Boolean

    init {
        for (i in configCellIds.indices) {
            val list = configCellIds[i].split(delimiter)
            if (list.isNotEmpty()) {
                cellNames[i] = list[0]
            }
            if (list.size > 1) {
                // A missing or non-integer id leaves null, e.g. "Price" or "Price:x" gives the
                // name "Price" and a null id.
                cellIds[i] = list[1].toIntOrNull()
            }
        }
        // True whenever the input has any entry, even if no id parsed, since cellNames is sized to
        // the input.
        this.configured = cellNames.isNotEmpty()
    }

    override fun getCellNames(): Array<String> {
        // Callers get a copy, so changing it leaves the parsed arrays intact.
        return cellNames.copyOf()
    }

    override fun getCellIds(): Array<Int?> {
        return cellIds.copyOf()
    }

    open fun getCellId(columnIndex: Int): Int? {
        // Negative or too-large positions return null instead of throwing.
        return if (columnIndex < 0 || columnIndex > cellIds.size - 1) {
            null
        } else {
            cellIds[columnIndex]
        }
    }

    /**
     * 是否配置列ids
     */
    final override fun isConfigured(): Boolean {
        return configured
    }
}
