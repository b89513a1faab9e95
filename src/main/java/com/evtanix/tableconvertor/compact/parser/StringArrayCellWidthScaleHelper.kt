/*
 * Parses "id<delimiter>scale" strings at construction into an id-to-float map; getCellWidthScale
 * returns null for ids that are not listed.
 */
package com.evtanix.tableconvertor.compact.parser

import androidx.collection.ArrayMap

open class StringArrayCellWidthScaleHelper(cellWidthScaleConfig: Array<String>, delimiter: String = ":") : ICellWidthScaleHelper {

    private val cellWidthScales: Map<Int, Float> = if (cellWidthScaleConfig.isEmpty()) {
        emptyMap()
    } else {
        ArrayMap<Int, Float>().also { map ->
            for (item in cellWidthScaleConfig) {
                val list = item.split(delimiter)
                // An entry must split into exactly two parts, so "3:1.5:x" is dropped; a
                // non-numeric scale or id also drops it.
                if (list.size != 2) {
                    continue
                }
                val width = list[1].toFloatOrNull() ?: continue
                val cellId = list[0].toIntOrNull() ?: continue
                // A repeated id keeps the later scale.
                map[cellId] = width
            }
        }
    }

    override fun getCellWidthScale(cellId: Int): Float? {
        return cellWidthScales[cellId]
    }

}
