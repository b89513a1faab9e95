/*
 * Supplies an optional width scale per column id; by default every id gets null.
 */
package com.evtanix.tableconvertor.compact.parser

interface ICellWidthScaleHelper {

    fun getCellWidthScale(cellId: Int): Float? {
        return null
    }
}
