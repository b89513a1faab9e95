package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import java.util.concurrent.Future

/**
 * 查询订单数据源
 * Query orders data source
 */
interface IQueryOrderDataSource {

    /**
     * 查询当天委托
     * Query the orders of the day
     */
    fun queryOrders(): Future<Result<PageModel<OrderInfo>>> = queryWithdrawalsOrderList()

    /**
     * 撤单
     * Withdraw order
     * @param orderInfo OrderInfo
     * @param index Int
     * @return Future<Result<MessageInfo>>
     */
    fun withdraw(orderInfo: OrderInfo, index: Int): Future<Result<MessageInfo>>

    /**
     * 撤单
     * Withdraw order
     */
    fun withdraw(orderInfo: OrderInfo): Future<Result<MessageInfo>>

    /**
     * 查询交割单信息
     * Query delivery order
     */
    fun queryDeliveryOrders(startTime: String?, endTime: String?): Future<Result<PageModel<DeliveryOrderInfo>>> =
        queryDeliveryOrder(startTime ?: "", endTime ?: "")

    /**
     * 查询撤单信息
     * Query order dynamically
     */
    fun queryOrdersDynamic(startTime: String?, endTime: String?, isSupportDynamic: Boolean): Future<Result<PageModel<OrderInfo>>> =
        queryOrderList(startTime ?: "", endTime ?: "", isSupportDynamic)

    /**
     * 查询账单流水信息
     * Query bill statements
     */
    fun queryAccountStatements(startTime: String?, endTime: String?): Future<Result<PageModel<AccountStatementOrderInfo>>> =
        queryAccountStatementOrder(startTime ?: "", endTime ?: "")

    /**
     * 查询成交信息
     * Query trades
     */
    fun queryTrades(startTime: String?, endTime: String?, isSupportDynamic: Boolean): Future<Result<PageModel<TradeInfo>>> =
        queryTradeList(startTime ?: "", endTime ?: "", isSupportDynamic)

    // The OEM and RPC sources implement these forms; the queries above hand over to them (no time gives "").

    fun queryWithdrawalsOrderList(): Future<Result<PageModel<OrderInfo>>>

    fun queryDeliveryOrder(startTime: String, endTime: String): Future<Result<PageModel<DeliveryOrderInfo>>>

    fun queryOrderList(startTime: String, endTime: String, isSupportDynamic: Boolean): Future<Result<PageModel<OrderInfo>>>

    fun queryAccountStatementOrder(startTime: String, endTime: String): Future<Result<PageModel<AccountStatementOrderInfo>>>

    fun queryTradeList(startTime: String, endTime: String, isSupportDynamic: Boolean): Future<Result<PageModel<TradeInfo>>>
}
