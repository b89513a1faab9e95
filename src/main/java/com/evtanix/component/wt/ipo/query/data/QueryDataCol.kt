/*
 * Holds a cell's two optional text values; data2 can be reassigned.
 */
package com.evtanix.component.wt.ipo.query.data

data class QueryDataCol(
    val data1: String?,
    var data2: String? = null
)
