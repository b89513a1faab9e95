/*
 * Contract for querying today's and historical transaction and commission records, with results
 * delivered asynchronously through a callback. getService picks the OEM or RPC implementation from
 * the environment and builds a new instance on every call.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

interface ITransactionQueryService {

    fun queryTodayTransactionRecord(
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsTransactionBean>>
    )

    /**
     * startTime and endTime are passed unchanged to the data layer. Their format is whatever that
     * layer accepts.
     */
    fun queryHistoryTransactionRecord(
        startTime: String,
        endTime: String,
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsTransactionBean>>
    )

    fun queryTodayCommissionRecord(
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsCommissionBean>>
    )

    fun queryHistoryCommissionRecord(
        startTime: String,
        endTime: String,
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsCommissionBean>>
    )

    /**
     * Cancels work still in progress. Because getService returns a fresh instance each time, each
     * caller releases the instance it obtained.
     */
    fun release()

    companion object {
        // Lets Java call ITransactionQueryService.getService() without going through Companion.
        @JvmStatic
        fun getService(): ITransactionQueryService =
            if (Environment.isOem()) OEMTransactionQueryService() else RPCTransactionQueryService()
    }
}
