/*
 * Supplies per-cell weights and text, per-column colors and column names, where null means no
 * value for that id.
 */
package com.evtanix.tableconvertor.core.provider

interface ICombinationCellIdsProvider {

    fun getCellWeight(cellId:Int):Float?{
        return null
    }

    fun getColumnNames():Array<String>?

    fun getCellText(cellId:Int):String? {
        return null
    }

    fun getColumnColor(columnIndex:Int):Int?{
        return null
    }
}
