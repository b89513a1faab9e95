/*
 * Runs transaction and commission queries on a background coroutine scope and reports each result
 * through a callback. Subclasses supply the data source, which the repository wraps on first use.
 * Each query method launches one coroutine, awaits the matching repository call, and then hands
 * the success flag and the unwrapped list to the callback. release cancels the shared scope, so it
 * stops every query still running.
 */
package com.evtanix.component.wt.transaction.service

import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.query.datasource.ITransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseTransactionQueryService : ITransactionQueryService {

    abstract val dataSource: ITransactionQueryDataSource

    /**
     * Created lazily rather than in the constructor because dataSource is abstract. A subclass
     * initializes it only after this base constructor has finished.
     */
    val repository by lazy(LazyThreadSafetyMode.NONE) { TransactionQueryRepository(dataSource) }

    /**
     * SupervisorJob keeps one failing query from cancelling the scope or the other queries.
     * Because of Dispatchers.IO, callbacks are invoked on background threads, not the main thread.
     */
    val scope = ServiceCoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun queryTodayTransactionRecord(
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsTransactionBean>>
    ) {
        scope.launch {
            val result = repository.queryTransactionPage(queryParam)
            // The result wraps a page whose own data field is the list. A null at either level
            // becomes an empty list, so the callback never receives null, even on failure.
            callback.onCallback(result.isSuccess, result.data?.data ?: emptyList())
        }
    }

    override fun queryHistoryTransactionRecord(
        startTime: String,
        endTime: String,
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsTransactionBean>>
    ) {
        scope.launch {
            val result = repository.queryTransactionPageByDate(startTime, endTime, queryParam)
            callback.onCallback(result.isSuccess, result.data?.data ?: emptyList())
        }
    }

    override fun queryTodayCommissionRecord(
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsCommissionBean>>
    ) {
        scope.launch {
            val result = repository.queryCommissionPage(queryParam)
            callback.onCallback(result.isSuccess, result.data?.data ?: emptyList())
        }
    }

    override fun queryHistoryCommissionRecord(
        startTime: String,
        endTime: String,
        queryParam: QueryRequestParam,
        callback: Callback<List<AbsCommissionBean>>
    ) {
        scope.launch {
            val result = repository.queryCommissionPageByDate(startTime, endTime, queryParam)
            callback.onCallback(result.isSuccess, result.data?.data ?: emptyList(), "")
        }
    }

    override fun release() {
        scope.close()
    }

    /**
     * Combines CoroutineScope with Closeable. close cancels the Job held in this context, which
     * cancels every coroutine launched from the scope.
     */
    class ServiceCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope,
        Closeable {
        override fun close() {
            coroutineContext.cancel()
        }
    }
}
