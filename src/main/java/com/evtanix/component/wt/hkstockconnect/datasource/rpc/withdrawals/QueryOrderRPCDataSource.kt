/*
 * Fetches order, trade, delivery and account-statement lists and cancels orders by sending
 * protobuf requests through a gateway connection to one RPC service. Each public method returns a
 * Future built with CallbackToFutureAdapter, and the response callback completes it. Most calls
 * first read the online fund account from the auth service and complete at once with a no-data
 * error when there is none. The request carries the connection's user id and the account's
 * investor id, fund account and trade password, and the reply is turned into a paged table or a
 * single message. Cancelling takes two calls: the withdraw overload with an index only builds a
 * confirmation text locally, and the overload without one sends the cancel request.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.withdrawals

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.DeliveryOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.IQueryOrderDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data.AccountStatementOrderInfoRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data.AccountStatementOrderInfoRPCTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data.DeliveryOrderInfoRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data.DeliveryOrderInfoRPCTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data.TradeInfoRPC
import com.evtanix.component.wt.hkstockconnect.extension.noDataError
import com.evtanix.component.wt.hkstockconnect.toPageModelWithTableResult
import com.evtanix.component.wt.hkstockconnect.toSingleResult
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import com.evtanix.component.wt.hkstockconnect.utils.PriceFormatHelper
import com.evtanix.component.wt.hkstockconnect.withdrawals.data.OrderInfoRPC
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.Future
import javax.inject.Inject
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Stateless apart from its injected services, so each call builds its own request and waits only
 * on its own reply.
 */
class QueryOrderRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService,
    @ApplicationContext private val context: Context
) : IQueryOrderDataSource {
    /**
     * Method names are paired with serviceName in every GRPCRequest, so each public query maps to
     * exactly one remote method.
     */
    companion object {
        private const val queryOrderMethod = "query_order"
        private const val queryTradeMethod = "query_trade"
        private const val cancelOrderMethod = "cancel_order"
        private const val queryDeliveryOrderMethod = "query_delivery_order"
        private const val serviceName = "rpc.trade.hksc"
        private const val queryAccountStatementMethod = "query_account_statement"
    }

    /**
     * A custom getter with no backing field, so getConnectionManager(5) runs again on every
     * access; one request can read it twice, once for the user id and once to send.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * Reuses queryOrder with the default "0" times, so no begin or end time is set, and with the
     * cancel query type. The Future completes only when queryOrder invokes its callback, either at
     * once with a no-data error or later from the reply.
     */
    override fun queryWithdrawalsOrderList(): Future<Result<PageModel<OrderInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryOrder(queryType = StockEnum.QueryOrderType.QueryOrderType_CANCEL) {
                completer.set(it)
            }
        }
    }

    /**
     * When both bounds equal today's compact date, the request is sent with empty times and every
     * row is marked as today's data; any other pair of bounds is passed through unchanged.
     */
    override fun queryTradeList(
        startTime: String, endTime: String, isSupportDynamic: Boolean
    ): Future<Result<PageModel<TradeInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = this.authService.queryOnlineFundAccount()
            // Declared outside the else branch so the response object below can capture it; it is
            // assigned before the request is sent, so the reply always sees the final value.
            var isTodayData = false
            // Without an online account no request goes out, and the Future completes here with
            // the no-data error.
            if (fundAccount == null) {
                completer.set(Result.noDataError())
            } else {
                val today = DateUtil.getTodayCompact()
                // Both bounds must match. If only startTime equals today, the flag stays false and
                // the two original strings are sent.
                isTodayData = (startTime == today && endTime == today)
                val (beginTimeArg, endTimeArg) = if (isTodayData) {
                    "" to ""
                } else {
                    startTime to endTime
                }
                // Unlike queryOrder and the delivery and statement queries, this method does not
                // treat "0" as unset; the chosen strings are always assigned.
                val requestBuilder = StockStandard.QueryReportReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                requestBuilder.beginTime = beginTimeArg
                requestBuilder.endTime = endTimeArg
                val request = requestBuilder.build()

                connectionManager.sendRequest(
                    GRPCRequest(
                        1,
                        2,
                        serviceName,
                        queryTradeMethod,
                        request.descriptorForType.fullName,
                        request.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                completer.set(
                                    reply.toPageModelWithTableResult(TradeInfoTableConvertorFactory()) {
                                        val info = StockStandard.TradeReportInfo.parseFrom(it)
                                        TradeInfoRPC(info, isTodayData)
                                    }
                                )
                            }
                        }
                    )
                )
            }
        }
    }


    /**
     * Delegates to queryOrder with the undefined query type, so the "0" and today rules of that
     * method apply to these bounds.
     */
    override fun queryOrderList(
        startTime: String,
        endTime: String,
        isSupportDynamic: Boolean
    ): Future<Result<PageModel<OrderInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryOrder(startTime, endTime) {
                completer.set(it)
            }
        }
    }

    /**
     * No today check here: the bounds are sent as given unless one is "0".
     */
    override fun queryDeliveryOrder(
        startTime: String,
        endTime: String
    ): Future<Result<PageModel<DeliveryOrderInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = this.authService.queryOnlineFundAccount()
            if (fundAccount == null) {
                completer.set(Result.noDataError())
            } else {
                val requestBuilder = StockStandard.QueryDeliveryOrderReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                // A "0" bound leaves that field unset on the builder. Passing "0" and "0" sends no
                // time range at all.
                if (startTime != "0") {
                    requestBuilder.beginTime = startTime
                }
                if (endTime != "0") {
                    requestBuilder.endTime = endTime
                }
                val request = requestBuilder.build()

                connectionManager.sendRequest(
                    GRPCRequest(
                        1,
                        2,
                        serviceName,
                        queryDeliveryOrderMethod,
                        request.descriptorForType.fullName,
                        request.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                completer.set(
                                    reply.toPageModelWithTableResult(DeliveryOrderInfoRPCTableConvertorFactory()) {
                                        val info = StockStandard.QueryDeliveryOrderRsp.parseFrom(it)
                                        DeliveryOrderInfoRPC(info)
                                    }
                                )
                            }
                        }
                    )
                )

            }

        }
    }


    /**
     * Follows the same steps as queryDeliveryOrder: account check, "0" means unset, one request,
     * and a paged table of parsed rows.
     */
    override fun queryAccountStatementOrder(
        startTime: String,
        endTime: String
    ): Future<Result<PageModel<AccountStatementOrderInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = authService.queryOnlineFundAccount()
            if (fundAccount == null) {
                completer.set(Result.noDataError())
            } else {
                val requestBuilder = StockStandard.QueryAccountStatementReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)

                // The check compares against the literal "0" only. An empty string is still
                // assigned.
                if (startTime != "0") {
                    requestBuilder.beginTime = startTime
                }
                if (endTime != "0") {
                    requestBuilder.endTime = endTime
                }
                val request = requestBuilder.build()
                connectionManager.sendRequest(
                    GRPCRequest(
                        1,
                        2,
                        serviceName,
                        queryAccountStatementMethod,
                        request.descriptorForType.fullName,
                        request.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                completer.set(
                                    reply.toPageModelWithTableResult(AccountStatementOrderInfoRPCTableConvertorFactory()) {
                                        AccountStatementOrderInfoRPC(
                                            StockStandard.QueryAccountStatementRsp.parseFrom(it)
                                        )
                                    }
                                )
                            }
                        }
                    )
                )

            }

        }
    }

    /**
     * Builds the confirmation dialog only. It sends nothing, needs no online account, and
     * completes the Future with success before returning.
     */
    override fun withdraw(orderInfo: OrderInfo, index: Int): Future<Result<MessageInfo>> {

        return CallbackToFutureAdapter.getFuture { completer ->
            // 1. 构建确认信息
            val buffer = StringBuffer()
            buffer.append("1.操作：")
            // The action line reads as cancelling a buy when action2 reports enabled, and as
            // cancelling a sell otherwise.
            buffer.append(if (orderInfo.action2.isEnabled()) "撤买单" else "撤卖单")
            buffer.append("\n2.代码：")
            buffer.append(orderInfo.displayName)
            buffer.append("\n3.名称：")
            buffer.append(orderInfo.displayCode)
            buffer.append("\n4.价格：")
            buffer.append(PriceFormatHelper.formatPrice(orderInfo.price))
            buffer.append("\n5.数量：")
            // toInt drops any fraction, so a pending quantity of 1500.7 is shown as 1500.
            buffer.append(orderInfo.pendingQuantity.toInt())
            buffer.append("\n\n您是否确认以上撤单委托?")

            // 2. 构建确认对话框信息
            val messageInfo = MessageInfo.Builder().apply {
                title =
                    context.getString(R.string.hx_wt_hkstockconnect_withdrawal_confirm_title)
                content = buffer.toString()
            }.build()
            // Success always carries the built MessageInfo; this overload has no failure branch.
            completer.set(Result.success<MessageInfo>(data = messageInfo))
        }
    }

    /**
     * Sends the real cancel request for one order, identified by its order number and market.
     */
    override fun withdraw(orderInfo: OrderInfo): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = authService.queryOnlineFundAccount()
            if (fundAccount == null) {
                completer.set(Result.noDataError())
            } else {
                // Looks up the main shareholder account for the order's converted market. If there
                // is none, an empty holder id is sent rather than failing locally.
                val stockHolderId =
                    authService.getMainShareHolderAccount(
                        fundAccount.fund_account,
                        ConverModelUtils.toStockMarketType(orderInfo.marketType)
                    )?.stock_holder ?: ""
                // The same market conversion feeds both the shareholder lookup and the exchange
                // id, so the two always agree.
                val request = StockStandard.OrderCancelReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccount.investorId)
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                    .setStockHolder(stockHolderId)
                    .setExchangeId(ConverModelUtils.toStockMarketType(orderInfo.marketType))
                    .setOrderNo(orderInfo.orderNumber)
                    .build()
                // The second GRPCRequest argument is 1 here, while every query in this class
                // passes 2.
                connectionManager.sendRequest(
                    GRPCRequest(
                        1,
                        1,
                        serviceName,
                        cancelOrderMethod,
                        request.descriptorForType.fullName,
                        request.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                // A single reply object, not a page, is parsed as OrderCancelRsp
                                // and turned into the success dialog by toCancelOrderMessage.
                                completer.set(
                                    reply.toSingleResult { bytes: ByteArray ->
                                        toCancelOrderMessage(StockStandard.OrderCancelRsp.parseFrom(bytes))
                                    }
                                )
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Shared by the withdrawal and order-list queries. The result goes to callBack, and a null
     * callBack still sends the request but drops the result.
     */
    private fun queryOrder(
        beginTime: String = "0",
        endTime: String = "0",
        queryType: StockEnum.QueryOrderType = StockEnum.QueryOrderType.QueryOrderType_UNDEFINED,
        callBack: ((Result<PageModel<OrderInfo>>) -> Unit)? = null
    ) {
        // Returns early after reporting no data, so no request is built without an online account.
        val fundAccount = authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            callBack?.invoke(Result.noDataError())
            return
        }
        val today = DateUtil.getTodayCompact()
        // With the default "0" bounds this is false unless today's compact date is "0". With both
        // bounds equal to today it is true, and empty strings replace them below.
        val isTodayData = beginTime == today && endTime == today
        // today's orders are requested with empty times
        val (beginTimeArg, endTimeArg) =
            if (isTodayData) {
                "" to ""
            } else {
                beginTime to endTime
            }
        val requestBuilder = StockStandard.QueryOrderReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(fundAccount.investorId)
            .setFundAccount(fundAccount.fund_account)
            .setTradePassword(fundAccount.password)
        // "0" leaves the time unset
        if (beginTime != "0") requestBuilder.beginTime = beginTimeArg
        // The check uses the original endTime, but the assigned value is endTimeArg, which is
        // empty for today's data.
        if (endTime != "0") requestBuilder.endTime = endTimeArg
        // Always set, and the undefined value is sent when the caller gives no type.
        requestBuilder.queryType = queryType

        val request = requestBuilder.build()

        connectionManager.sendRequest(
            GRPCRequest(
                1,
                2,
                serviceName,
                queryOrderMethod,
                request.descriptorForType.fullName,
                request.toByteArray(),
                object : IResponse {
                    // Each row is parsed as an OrderInfo and tagged with isTodayData, which was
                    // computed before the request was sent.
                    override fun onResponse(reply: GateWayReply) {
                        callBack?.invoke(
                            reply.toPageModelWithTableResult(OrderInfoTableConvertorFactory()) {
                                val info = StockStandard.OrderInfo.parseFrom(it)
                                OrderInfoRPC(info, isTodayData)
                            }
                        )
                    }
                }
            )
        )
    }

    /**
     * Builds the success dialog shown after a cancel, filling the cancel order number from the
     * reply into the localized format string.
     */
    private fun toCancelOrderMessage(rsp: StockStandard.OrderCancelRsp): MessageInfo {
        return MessageInfo.Builder().apply {
            type = 1
            id = 100002
            // Strings come from the application obtained through Utils.getApp(), not from the
            // injected context used by the confirmation dialog.
            title = Utils.getApp().getString(R.string.hx_wt_hkstockconnect_dialog_system_title)
            content = String.format(
                Utils.getApp().getString(R.string.hx_wt_hkstockconnect_cancel_order_success),
                rsp.cancelOrderNo ?: ""
            )
        }.build()
    }
}
