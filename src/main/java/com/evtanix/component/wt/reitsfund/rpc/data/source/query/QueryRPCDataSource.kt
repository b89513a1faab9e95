/*
 * Fetches the online fund account's REIT order and trade records from the gateway and turns them
 * into list models for display. Each public query returns a future built with
 * CallbackToFutureAdapter, whose resolver hands the completer to a private request method. That
 * method builds a protobuf query from the account and the optional time bounds and sends it as a
 * GRPCRequest. The response callback then completes the future with either a model list or an
 * error. Both paths read the same auth service for the account and the same connection service for
 * the user id and transport.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.query

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.bean.TradeListModel
import com.evtanix.component.wt.reitsfund.data.source.query.IQueryDataSource
import com.evtanix.component.wt.reitsfund.rpc.base.util.ActionTypeHelper
import com.evtanix.component.wt.reitsfund.rpc.base.util.CommonUtils
import com.evtanix.component.wt.reitsfund.rpc.base.util.OrderStatusHelper
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.text.DecimalFormat
import java.util.concurrent.Future
import javax.inject.Inject
import stock.standard.StockStandard
import stock.tag.StockEnum

class QueryRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private var authService: IWtAuthService
) :
    IQueryDataSource {
    /**
     * Looked up again from the connection service with argument 5 on every access, so one request
     * reads it twice: once for the user id and once to send.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * getFuture runs the lambda at once, so the account check and the send happen on the calling
     * thread. The future resolves only when the completer is set, either right away or later in
     * the response callback.
     */
    override fun queryOrderList(startTime: String, endTime: String): Future<Result<List<OrderListModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestOrderList(startTime, endTime, completer)
        }
    }

    override fun queryTradeList(startTime: String, endTime: String): Future<Result<List<TradeListModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestTradeList(startTime, endTime, completer)
        }
    }

    private fun requestOrderList(
        startTime: String,
        endTime: String,
        completer: CallbackToFutureAdapter.Completer<Result<List<OrderListModel>>>
    ): Any {
        // With no online account, no request is sent and the future completes at once with code
        // -1.
        val fundAccount = authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            //未查询到相关资金帐号
            return completer.set(Result.error(-1, "未查询到相关资金帐号"))
        }

        // A start time counts as absent when it is empty or "0", and then the begin-time field
        // stays unset. For example, startTime "0" with a non-empty endTime gives a query bounded
        // only at the end.
        val requestPrepare = if (startTime.isNotEmpty() && startTime != "0") {
            StockStandard.QueryOrderReq.newBuilder().setUserId(connectionManager.getUserId()).setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account).setTradePassword(fundAccount.password).setBeginTime(startTime)
        } else {
            StockStandard.QueryOrderReq.newBuilder().setUserId(connectionManager.getUserId()).setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account).setTradePassword(fundAccount.password)
        }
        // The end time follows the same empty-or-"0" rule. The query type is UNDEFINED in both
        // branches.
        val query =
            if (endTime.isNotEmpty() && endTime != "0") requestPrepare.setEndTime(endTime).setQueryType(StockEnum.QueryOrderType.QueryOrderType_UNDEFINED)
                .build()
            else requestPrepare.setQueryType(StockEnum.QueryOrderType.QueryOrderType_UNDEFINED).build()
        // The payload is sent with its full message type name, so the gateway can decode the bytes
        // as a QueryOrderReq for the "reits_query_order" method of "rpc.trade.funds".
        connectionManager.sendRequest(
            GRPCRequest(
                1,
                2,
                "rpc.trade.funds",
                "reits_query_order",
                query.descriptorForType.fullName,
                query.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // A non-zero code fails the future with the gateway's code and message. An
                        // empty payload with code 0 parses to a reply with no records and gives an
                        // empty list.
                        if (reply.code != 0) {
                            completer.set(Result.error(reply.code, reply.message))
                            return
                        }
                        try {
                            // The reply wraps a list of byte records, and each one is parsed
                            // separately as an OrderInfo. One malformed record throws and fails
                            // the whole list, not just that entry.
                            val multiReply = StockStandard.MultiReply.parseFrom(reply.serializeData)
                            val orders = mutableListOf<StockStandard.OrderInfo>()
                            multiReply.recordList.forEach { bytes ->
                                orders.add(StockStandard.OrderInfo.parseFrom(bytes))
                            }
                            val list = mutableListOf<OrderListModel>()
                            orders.forEach {
                                // The remaining quantity is computed here, not read from the
                                // reply. For example, quantity 1000 with 300 traded yields 700,
                                // which is then formatted. The second-to-last flag is true only
                                // for REITs on the Shenzhen market. The last flag further requires
                                // the subscribe action.
                                list.add(
                                    OrderListModel(
                                        it.symbol,
                                        it.symbolName,
                                        it.insertTime,
                                        it.insertDate,
                                        DecimalFormat("#0.000").format(it.avgPrice),
                                        DecimalFormat("#0.000").format(it.price),
                                        DecimalFormat("0.#").format(it.quantity),
                                        DecimalFormat("0.#").format(it.quantityTraded),
                                        DecimalFormat("0.#").format(it.quantity - it.quantityTraded),
                                        ActionTypeHelper.toDisplayName(it.action),
                                        OrderStatusHelper.getStatusText(it.orderStatus),
                                        it.exchangeId,
                                        it.orderNo,
                                        it.isReits && CommonUtils.isShenzhenMarket(it.exchangeId),
                                        it.isReits && CommonUtils.isShenzhenMarket(it.exchangeId) && it.action == StockEnum.ActionType.ActionType_SUBSCRIBE)
                                )
                            }
                            // Success is reported with code 1 and an empty message, not the
                            // gateway's code 0.
                            completer.set(Result.success(1, "", list))
                        } catch (e: InvalidProtocolBufferException) {
                            // At this point reply.code is 0, since non-zero codes returned
                            // earlier. A parse failure therefore yields an error result carrying
                            // code 0 and the gateway's message.
                            completer.set(Result.error(reply.code, reply.message))
                        }

                    }
                })
        )
        // The resolver must return a value, and CallbackToFutureAdapter uses it only as a debug
        // tag for the future. Unit is enough here.
        return Unit
    }

    private fun requestTradeList(
        startTime: String,
        endTime: String,
        completer: CallbackToFutureAdapter.Completer<Result<List<TradeListModel>>>
    ): Any {
        // As with orders, a missing account completes the future at once with code -1 and skips
        // the request.
        val fundAccount = authService.queryOnlineFundAccount()
        if (fundAccount == null) {
            //未查询到相关资金帐号
            return completer.set(Result.error(-1, "未查询到相关资金帐号"))
        }
        // The action filter is always UNDEFINED, and the begin time uses the same empty-or-"0"
        // rule as the order query.
        val requestPrepare = if (startTime.isNotEmpty() && startTime != "0") {
            StockStandard.QueryReportReq.newBuilder().setUserId(connectionManager.getUserId()).setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account).setTradePassword(fundAccount.password)
                .setAction(StockEnum.ActionType.ActionType_UNDEFINED).setBeginTime(startTime)
        } else {
            StockStandard.QueryReportReq.newBuilder().setUserId(connectionManager.getUserId()).setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account).setTradePassword(fundAccount.password)
                .setAction(StockEnum.ActionType.ActionType_UNDEFINED)
        }
        // Unlike the order query, no query type is set. Only the optional end time is added.
        val query =
            if (endTime.isNotEmpty() && endTime != "0") requestPrepare.setEndTime(endTime).build() else requestPrepare.build()

        // This is sent to the same service as orders but under the "reits_query_trade" method,
        // with the QueryReportReq type name.
        connectionManager.sendRequest(
            GRPCRequest(
                1,
                2,
                "rpc.trade.funds",
                "reits_query_trade",
                query.descriptorForType.fullName,
                query.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // The same failure rule applies as for orders: a non-zero code completes
                        // the future with an error.
                        if (reply.code != 0) {
                            completer.set(Result.error(reply.code, reply.message))
                            return
                        }
                        try {
                            // Each record is parsed as a TradeReportInfo, and a single bad record
                            // fails the whole reply.
                            val multiReply = StockStandard.MultiReply.parseFrom(reply.serializeData)
                            val tradeList = mutableListOf<StockStandard.TradeReportInfo>()
                            multiReply.recordList.forEach { bytes ->
                                tradeList.add(StockStandard.TradeReportInfo.parseFrom(bytes))
                            }
                            val list = mutableListOf<TradeListModel>()
                            tradeList.forEach {
                                // Price uses the three-decimal pattern and quantity the "0.#"
                                // pattern, as in the order list. The trade amount uses the
                                // two-decimal pattern "#0.00".
                                list.add(
                                    TradeListModel(
                                        it.symbol,
                                        it.symbolName,
                                        it.tradeTime,
                                        it.tradeDate,
                                        DecimalFormat("#0.000").format(it.price),
                                        DecimalFormat("0.#").format(it.quantity),
                                        ActionTypeHelper.toDisplayName(it.action),
                                        DecimalFormat("#0.00").format(it.tradeAmount),
                                        it.exchangeId
                                    )
                                )
                            }
                            completer.set(Result.success(1, "", list))
                        } catch (e: InvalidProtocolBufferException) {
                            // As in the order path, reply.code is 0 here, so a decode failure
                            // yields an error result with code 0.
                            completer.set(Result.error(reply.code, reply.message))
                        }

                    }
                })
        )
        // Returned only to satisfy the resolver, which uses it as a debug tag.
        return Unit
    }
}
