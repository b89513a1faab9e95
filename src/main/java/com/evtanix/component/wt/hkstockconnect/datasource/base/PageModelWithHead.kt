/*
 * Holds one page of rows with a header value, an optional position string and an optional total
 * count.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base

data class PageModelWithHead <T: Any, H> (
    val data: List<T>,
    val head: H,
    var positionString: String? = null,
    val totalRow: Int? = null
) {
    // Names the query-model builders read.
    val rows: List<T> get() = data
    val headInfo: H get() = head
    /**
     * Reads the var on each call, so later changes to positionString show here.
     */
    val positionText: String? get() = positionString
    val totalRowCount: Int? get() = totalRow
}
