/*
 * Exposes the booking data source's Future-based calls as suspend functions for coroutine callers.
 * Each method makes exactly one data-source call and suspends in awaitFuture until that Future's
 * Result is available. The base TransactionRepository receives the same data source together with
 * the account service.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.datasource.TransactionRepository
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.common.awaitFuture
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

import javax.inject.Inject

class BookingTransactionRepository @Inject constructor(
    private val dataSource: IBookingTransactionDatasource,
    accountDataSource: IAccountDataService,
) : TransactionRepository<BookingTransactionParam, AbsBookingStockDetailedInfo>(
    dataSource, accountDataSource
) {


    suspend fun queryBookingOrders(requestParam: QueryRequestParam): Result<List<AbsBookingOrderInfoBean>> =
        dataSource.queryBookingOrders(requestParam).awaitFuture()

    /**
     * The default of 1 exists only here; the data-source interface has no default, so callers of
     * this repository may omit stageDayNum.
     */
    suspend fun queryStageInfo(
        localStockInfo: LocalStockInfo,
        stageDayNum: Int = 1
    ): Result<String> {
        return dataSource.queryStageInfo(localStockInfo, stageDayNum).awaitFuture()
    }

    suspend fun cancelBookingOrder(orderInfoBean: AbsBookingOrderInfoBean): Result<MessageInfo> {
        return dataSource.cancelBookingOrder(orderInfoBean).awaitFuture()
    }

    suspend fun queryBookingModel(requestParam: QueryRequestParam): Result<HXQueryModel> {
        return dataSource.queryBookingModel(requestParam).awaitFuture()
    }

    /**
     * PreCancelOrderRsp keeps the passed bean as cancelOrderInfoBean, so the order checked here
     * can then be handed to cancelBookingOrder.
     */
    suspend fun preCancelOrder(orderInfoBean: AbsBookingOrderInfoBean): Result<PreCancelOrderRsp> {
        return dataSource.preCancelOrder(orderInfoBean).awaitFuture()
    }
}
