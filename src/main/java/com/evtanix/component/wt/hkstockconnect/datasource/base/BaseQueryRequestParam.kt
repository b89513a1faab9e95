/*
 * Holds the paging arguments for one query request, with a 20-row default.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base

class BaseQueryRequestParam (
    val startRow: Int,
    val rowCount: Int,
    val positionString: String?,
    val loadMore: Boolean
    ) {
    /**
     * True only when loadMore is set and positionString has text.
     */
    var loadMoreEnabled: Boolean = loadMore && !positionString.isNullOrEmpty()
    companion object {
        val DEFAULT = BaseQueryRequestParam(0, 20, null, false)
    }
}
