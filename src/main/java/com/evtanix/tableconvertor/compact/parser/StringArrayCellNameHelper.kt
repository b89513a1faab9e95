/*
 * Parses "id<delimiter>name" strings once, at construction, into an id-to-name map that
 * getCellName reads; an empty input gives an empty map.
 */
package com.evtanix.tableconvertor.compact.parser

import androidx.collection.ArrayMap

/**
 *
 * @param cellWidthScaleConfig 格式为 "cellId:cellName" ,  如可配置为 ["5:成交量", "3:涨跌幅"]
 */
open class StringArrayCellNameHelper(cellWidthScaleConfig: Array<String>, delimiter: String = ":") : ICellNameHelper {

    private val cellNames: Map<Int, String> = if (cellWidthScaleConfig.isEmpty()) {
        emptyMap()
    } else {
        ArrayMap<Int, String>().also { map ->
            for (item in cellWidthScaleConfig) {
                val list = item.split(delimiter)
                // Entries with fewer than two parts are skipped, and parts past the second are
                // ignored: "5:a:b" maps 5 to "a".
                if (list.size < 2) {
                    continue
                }
                // A non-integer id skips the entry.
                val cellId = list[0].toIntOrNull() ?: continue
                val cellName = list[1]
                // A repeated id keeps the later name.
                map[cellId] = cellName
            }
        }
    }

    override fun getCellName(cellId: Int): String? {
        return cellNames[cellId]
    }
}
