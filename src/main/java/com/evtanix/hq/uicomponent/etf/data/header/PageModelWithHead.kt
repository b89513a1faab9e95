/*
 * Pairs a page of rows with its header, plus an optional paging position and total row count.
 */
package com.evtanix.hq.uicomponent.etf.data.header

data class PageModelWithHead<T, H>(
    val data: List<T> = emptyList(),
    val head: H,
    var positionString :String? = null,
    var totalRow: Int? = null
)
