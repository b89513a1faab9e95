/*
 * Holds one row's cell text, grouped per column, plus its sort values.
 */
package com.evtanix.tableconvertor.core

data class RowData(
    val rowValue:Array<Array<String>>,
    val rowSortValue: Array<Any>
)
