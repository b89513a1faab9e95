package com.evtanix.component.wt.bseipo.data

/**
 * Holds one cell: data1 is fixed at construction, while data2 and both colours stay mutable.
 */
data class QueryDataCol(
    val data1: String?,
    var data2: String? = null,
    var color1: Int? = null,
    var color2: Int? = null
)
