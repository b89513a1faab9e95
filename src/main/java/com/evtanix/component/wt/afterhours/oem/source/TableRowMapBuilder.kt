package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

// Fills the map with the value of every column of the given table row, "" where missing.
internal class TableRowMapBuilder(private val struct: StuffBaseStruct, private val row: Int) :
    (MutableMap<Int, String>) -> Unit {
    override fun invoke(rowMap: MutableMap<Int, String>) {
        (struct as StuffTableStruct).dataTable.apply {
            keys.forEach { key ->
                val value = get(key)?.getOrNull(row) ?: ""
                rowMap[key] = value
            }
        }
    }
}
