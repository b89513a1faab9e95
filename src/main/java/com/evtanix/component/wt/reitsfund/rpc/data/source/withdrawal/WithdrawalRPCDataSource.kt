/*
 * Queries orders of the cancel query type and submits a cancel for a chosen order, sending
 * protobuf requests through the connection manager and adapting each asynchronous reply into a
 * Future of Result. Each networked call first reads the online fund account from the auth service
 * and ends early with error code -1 if there is none. Otherwise it builds a request from the
 * connection manager's user id and the account's investor id, fund account and trade password. For
 * sent requests, the IResponse callback is the only place the future is completed: a zero code
 * with a parseable payload becomes success, and any other reply becomes an error carrying the
 * gateway's code and message.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.withdrawal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.source.withdrawal.IWithdrawalDataSource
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

class WithdrawalRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IWithdrawalDataSource {

    /**
     * Evaluated on every access, so each use asks the connection service again rather than holding
     * one manager instance.
     */
    val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun fetchOrderList(): Future<Result<List<OrderListModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccountInfo = authService.queryOnlineFundAccount()
            // Returning the completer's set result as the getFuture tag stops the lambda here, so
            // no request is built without an account.
            if (fundAccountInfo == null) {
                return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }
            
            val request = StockStandard.QueryOrderReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccountInfo.investorId)
                .setFundAccount(fundAccountInfo.fund_account)
                .setTradePassword(fundAccountInfo.password)
                .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)
                .build()
            
            // The future stays pending until onResponse runs, so a reply that never arrives leaves
            // the caller waiting.
            connectionManager.sendRequest(GRPCRequest(
                1,
                2,
                "rpc.trade.funds",
                "reits_query_order",
                request.descriptorForType.fullName,
                request.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Any zero code is parsed. A code of 0 with an empty payload parses to a
                        // reply with no records and gives an empty list.
                        if (reply.code == 0) {
                            try {
                                // Each record is itself serialized bytes, so the outer reply is
                                // parsed first and each record is parsed again as OrderInfo.
                                val multiReply = StockStandard.MultiReply.parseFrom(reply.serializeData)
                                val list = multiReply.recordList.map { orderInfo ->
                                    StockStandard.OrderInfo.parseFrom(orderInfo)
                                }
                                // quantityLeft is derived, not sent: for example, a quantity of
                                // 1000 with 300 traded gives 700 before formatting. isSzReits
                                // requires a REITS order on a Shenzhen exchange, and isShowPrice
                                // adds that the action must be subscribe.
                                val orderList = list.map { info ->
                                    OrderListModel(
                                        stockCode = info.symbol,
                                        stockName = info.symbolName,
                                        insertTime = info.insertTime,
                                        insertDate = info.insertDate,
                                        avgPrice = DecimalFormat("#0.000").format(info.avgPrice),
                                        price = DecimalFormat("#0.000").format(info.price),
                                        quantity = DecimalFormat("0.#").format(info.quantity),
                                        quantityTraded = DecimalFormat("0.#").format(info.quantityTraded),
                                        quantityLeft = DecimalFormat("0.#").format(info.quantity - info.quantityTraded),
                                        action = ActionTypeHelper.toDisplayName(info.action),
                                        orderStatus = OrderStatusHelper.getStatusText(info.orderStatus),
                                        exchangeId = info.exchangeId,
                                        orderNo = info.orderNo,
                                        isSzReits = info.isReits && CommonUtils.isShenzhenMarket(info.exchangeId),
                                        isShowPrice = info.isReits && CommonUtils.isShenzhenMarket(info.exchangeId)
                                                && info.action == StockEnum.ActionType.ActionType_SUBSCRIBE
                                    )
                                }
                                // An empty record list still yields success with an empty list.
                                completer.set(Result.success(1, "", orderList))
                            } catch (e: InvalidProtocolBufferException) {
                                // A malformed payload is reported with the gateway's own code,
                                // which is 0 here, so callers see an error result carrying a zero
                                // code.
                                completer.set(Result.error(reply.code, reply.message))
                            }
                        } else {
                            completer.set(Result.error(reply.code, reply.message))
                        }
                    }
                }
            ))
        }
    }

    /**
     * Completes immediately without any request, always giving success with a MessageInfo whose id
     * is 3024, whatever row is passed.
     */
    override fun fetchRowMessage(row: Int): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture {
            val builder = MessageInfo.Builder()
            builder.setId(3024)
            it.set(Result.success(1, "", builder.build()))
        }
    }

    override fun submitWithdrawal(row: ConfirmMessageInfo): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccountInfo = authService.queryOnlineFundAccount()
            if (fundAccountInfo == null) {
                return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))
            }
            
            // If exchangeId is not a MarketType, both this lookup and the request below use
            // MarketType_Undefine instead of failing.
            val shareHolder = authService.getMainShareHolderAccount(fundAccountInfo.fund_account, row.exchangeId as? StockEnum.MarketType ?: StockEnum.MarketType.MarketType_Undefine)
            val stockHolder = shareHolder?.stock_holder
            // A missing holder record or a null stock_holder both lead to the -1 error below, and
            // no request is sent.
            if (stockHolder != null) {
                val reqBuilder = StockStandard.OrderCancelReq.newBuilder()
                    .setUserId(connectionManager.getUserId())
                    .setInvestorId(fundAccountInfo.investorId)
                    .setFundAccount(fundAccountInfo.fund_account)
                    .setTradePassword(fundAccountInfo.password)
                    .setStockHolder(stockHolder)
                    .setSymbol(row.fundCode ?: "")
                    .setExchangeId(row.exchangeId as? StockEnum.MarketType ?: StockEnum.MarketType.MarketType_Undefine)
                    .setOrderNo(row.orderNo)
                
                val request = reqBuilder.build()
                
                connectionManager.sendRequest(GRPCRequest(
                    1,
                    1,
                    "rpc.trade.funds",
                    "reits_cancel_order",
                    request.descriptorForType.fullName,
                    request.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            // Unlike the order query, an empty payload with code 0 is treated as
                            // an error here, because success needs the cancel order number from
                            // the parsed reply.
                            if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                try {
                                    val cancelReply = StockStandard.OrderCancelRsp.parseFrom(reply.serializeData)
                                    // The success value is the cancel order number from the reply,
                                    // not the order number that was sent.
                                    completer.set(Result.success(1, "撤单成功", cancelReply.cancelOrderNo))
                                } catch (e: InvalidProtocolBufferException) {
                                    completer.set(Result.error(reply.code, reply.message))
                                }
                            } else {
                                completer.set(Result.error(reply.code, reply.message))
                            }
                        }
                    }
                ))
            } else {
                // Completes with code -1 when no shareholder account is found for the fund account
                // and market.
                completer.set(Result.error(-1, "未查询到相关股东帐号"))
            }
        }
    }
}
