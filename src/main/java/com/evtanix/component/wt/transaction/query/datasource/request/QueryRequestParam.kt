/*
 * Describes one paged query request: a start position as text, a start row, a row count that
 * defaults to 30, and flags for load-more and page-load support.
 */
package com.evtanix.component.wt.transaction.query.datasource.request

/**
 * 【查询请求参数】
 */
data class QueryRequestParam(
    val startPositionStr: String = "",
    val startRow: Int = 0,
    val rowCount: Int = OEMQueryRequestConstant.defaultRowCount,
    val isLoadMore: Boolean = false,
    val supportPageLoad: Boolean = true,
) {
    companion object {
        val defaultParam: QueryRequestParam = QueryRequestParam()
    }
}
