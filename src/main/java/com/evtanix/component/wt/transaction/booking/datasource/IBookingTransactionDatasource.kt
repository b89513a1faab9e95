/*
 * Adds booking-only operations to the generic transaction data source, with the types fixed to
 * BookingTransactionParam and AbsBookingStockDetailedInfo. Each method returns a Future of Result
 * straight away; BookingTransactionRepository awaits these Futures and
 * BookingTransactionDatasourceProxy routes them to one implementation.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.datasource.ITransactionDataSource
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam

import java.util.concurrent.Future

interface IBookingTransactionDatasource :
    ITransactionDataSource<BookingTransactionParam, AbsBookingStockDetailedInfo> {

    fun queryStageInfo(
        localStockInfo: LocalStockInfo,
        stageDayNum: Int
    ): Future<Result<String>>

    fun queryBookingOrders(requestParam: QueryRequestParam): Future<Result<List<AbsBookingOrderInfoBean>>>

    fun queryBookingModel(requestParam: QueryRequestParam): Future<Result<HXQueryModel>>

    fun cancelBookingOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<MessageInfo>>

    /**
     * Answers with a PreCancelOrderRsp that holds the same order, a success flag and the item
     * list.
     */
    fun preCancelOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<PreCancelOrderRsp>>
}
