/*
 * Lists the feature switches and the header and column names a transaction query page reads;
 * QueryPageHelper forwards each of them to one implementation.
 */
package com.evtanix.component.wt.transaction.query.helper

interface IQueryPageHelper {
    fun isHistoryEnabled(): Boolean

    fun isTodayQueryAllowed(): Boolean

    fun isExportEnabled(): Boolean

    fun isFilterEnabled(): Boolean

    fun isSortEnabled(): Boolean

    fun getHeaderNames(): Array<String>

    fun isPagingEnabled(): Boolean

    fun isDetailEnabled(): Boolean

    fun isRefreshEnabled(): Boolean

    fun getColumnNames(): Array<String>
}
