/*
 * Turns the Future-based query and withdrawal sources into suspend functions. Each method starts
 * the source's call, suspends in awaitFuture until the Future completes, and returns what
 * awaitFuture gives back. It adds no caching, retries or mapping, so failures come through as
 * whatever Result the source produced.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.transaction.common.DataSourceRepository
import com.evtanix.component.wt.transaction.common.awaitFuture
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.query.datasource.ITransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import javax.inject.Inject

open class WithdrawalRepository @Inject constructor(
    private val queryDataSource: ITransactionQueryDataSource,
    private val withdrawalSource: IWithdrawalDataSource
) : DataSourceRepository {

    /**
     * The order list comes from the query source, not the withdrawal source.
     */
    suspend fun queryOrders(): Result<List<AbsOrderInfoBean>> {
        val future = queryDataSource.queryOrderInfoList()
        return future.awaitFuture()
    }

    suspend fun cancelOrder(bean: AbsOrderInfoBean): Result<MessageInfo> {
        val future = withdrawalSource.cancelOrder(bean)
        return future.awaitFuture()
    }

    suspend fun prepareCancel(bean: AbsOrderInfoBean): Result<CancelOrderResp> {
        val future = withdrawalSource.prepareCancel(bean)
        return future.awaitFuture()
    }

    /**
     * transactionDirection may be null and is passed to the source as it is.
     */
    suspend fun withdrawAll(
        list: List<AbsOrderInfoBean>,
        transactionDirection: TransactionDirection?
    ): Result<WithdrawalAllResult> {
        val future = withdrawalSource.withdrawAll(
            list, transactionDirection
        )
        return future.awaitFuture()
    }
}
