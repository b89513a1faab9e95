/*
 * Gives booking callers a single IBookingTransactionDatasource that chooses between two injected
 * implementations on each call. selectImpl checks Environment.instance.isOem() every time, so a
 * change in that flag applies from the next request. Only the Lazy it picks is read through get().
 * The same two Lazy values are also handed to the base proxy class.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.datasource.BaseTransactionDataSourceProxy
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

import dagger.Lazy

import java.util.concurrent.Future

import javax.inject.Inject

/**
 * Forwards every call unchanged to the implementation chosen by selectImpl. Both injected Lazy
 * values have the same type under different qualifiers; oemImplLazy serves the OEM environment
 * and rpcImplLazy serves all others.
 */
class BookingTransactionDatasourceProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IBookingTransactionDatasource>,
    @RPCChannel private val rpcImplLazy: Lazy<IBookingTransactionDatasource>,
) : BaseTransactionDataSourceProxy<BookingTransactionParam, AbsBookingStockDetailedInfo>(
    oemImplLazy, rpcImplLazy
),
    IBookingTransactionDatasource {

    /**
     * Every forward here returns the chosen implementation's Future directly; there is no waiting,
     * retry or error mapping at this level.
     */
    override fun cancelBookingOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<MessageInfo>> =
        selectImpl().cancelBookingOrder(orderInfoBean)

    override fun preCancelOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<PreCancelOrderRsp>> {
        return selectImpl().preCancelOrder(orderInfoBean)
    }

    /**
     * stageDayNum is passed through unchecked; BookingTransactionRepository supplies 1 when its
     * caller leaves it out.
     */
    override fun queryStageInfo(
        localStockInfo: LocalStockInfo,
        stageDayNum: Int
    ): Future<Result<String>> = selectImpl().queryStageInfo(localStockInfo, stageDayNum)

    override fun queryBookingOrders(requestParam: QueryRequestParam): Future<Result<List<AbsBookingOrderInfoBean>>> =
        selectImpl().queryBookingOrders(requestParam)

    override fun queryBookingModel(requestParam: QueryRequestParam): Future<Result<HXQueryModel>> =
        selectImpl().queryBookingModel(requestParam)

    /**
     * Overrides the base selectImpl with the booking interface as its type, so the booking-only
     * methods can be called on the result; dagger.Lazy creates the instance on the first get() and
     * returns that same instance afterwards.
     */
    override fun selectImpl(): IBookingTransactionDatasource =
        (if (Environment.instance.isOem()) oemImplLazy else rpcImplLazy).get()
}
