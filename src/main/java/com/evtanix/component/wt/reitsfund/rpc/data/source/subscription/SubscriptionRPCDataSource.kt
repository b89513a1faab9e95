/*
 * Implements the subscription data source over the gateway's gRPC channel. Each operation looks up
 * the online fund account (and, for fund queries and orders, the main shareholder account on the
 * fund's exchange), builds a protobuf request and sends it through the connection manager. Results
 * are Futures made with CallbackToFutureAdapter. They complete at once with a -1 error when a
 * lookup fails, or later from the IResponse callback. A reply counts as a success only when its
 * code is 0 and its payload parses as the expected message; otherwise the reply's code and message
 * become the error.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.subscription

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.FundInfo
import com.evtanix.component.wt.reitsfund.data.source.subscription.ISubscriptionDataSource
import com.evtanix.component.wt.reitsfund.rpc.base.util.CommonUtils
import com.evtanix.component.wt.reitsfund.rpc.base.util.StockMarketConverter
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.text.DecimalFormat
import java.util.concurrent.Future
import javax.inject.Inject
import stock.fund.StockFund.LOFQueryFundInfoReq
import stock.fund.StockFund.LOFQueryFundInfoRsp
import stock.standard.StockStandard.OrderInsertReq
import stock.standard.StockStandard.OrderInsertRsp
import stock.standard.StockStandard.QueryAssetReq
import stock.standard.StockStandard.QueryAssetRsp
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.BusinessType

/**
 * Holds no mutable state of its own; every call works only from the injected connection and auth
 * services.
 */
class SubscriptionRPCDataSource @Inject constructor(
    @JvmField val connectionService: IConnectionService,
    @JvmField val authService: IWtAuthService
) : ISubscriptionDataSource {

    /**
     * Re-fetched from the connection service on every access, so each request method obtains it
     * twice: once for the user id and once to send.
     */
    val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * Returns a fresh FundInfo built from the server's answer, keeping only the caller's market,
     * rather than updating the argument.
     */
    override fun queryFundInfo(fundInfo: FundInfo): Future<Result<FundInfo>> = CallbackToFutureAdapter.getFuture {
        val fundAccount = authService.queryOnlineFundAccount()
            ?: return@getFuture it.set(Result.error(-1, "未查询到相关资金帐号"))

        // Converts the quote market of the fund into the exchange id used both to pick the
        // shareholder account and in the request.
        val exchangeId = StockMarketConverter.fromHqMarket(fundInfo.fundMarket)

        val shareHolderAccount =
            authService.getMainShareHolderAccount(fundAccount.fund_account, exchangeId)
                ?: return@getFuture it.set(Result.error(-1, "未查询到相关股东帐号"))

        // A found shareholder account can still lack a holder id; that case fails with the same
        // message as a missing account.
        val stockHolder = shareHolderAccount.stock_holder
            ?: return@getFuture it.set(Result.error(-1, "未查询到相关股东帐号"))

        // Carries the trade password and marks the query as an LOF subscribe action.
        val req = LOFQueryFundInfoReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(fundAccount.investorId)
            .setFundAccount(fundAccount.fund_account)
            .setTradePassword(fundAccount.password)
            .setSymbol(fundInfo.fundCode)
            .setStockHolder(stockHolder)
            .setExchangeId(exchangeId)
            .setAction(ActionType.ActionType_SUBSCRIBE)
            .setBusinessType(BusinessType.BusinessType_LOF)
            .build()

        // The future stays pending until onResponse runs; the early returns above complete it
        // without sending anything.
        connectionManager.sendRequest(
            GRPCRequest(
                1,
                1,
                "rpc.trade.funds",
                "reits_query_fund_info",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // An empty payload is treated as an error even when the code is 0, because
                        // there would be nothing to parse.
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {
                                val rsp = LOFQueryFundInfoRsp.parseFrom(reply.serializeData)
                                // isSZREITsFund is true only when the server flags the fund as
                                // REITs and CommonUtils judges its exchange to be Shenzhen; the
                                // price is formatted with the "#0.000" pattern.
                                val data = FundInfo(
                                    fundCode = rsp.symbol,
                                    fundName = rsp.symbolName,
                                    fundMarket = fundInfo.fundMarket,
                                    price = DecimalFormat("#0.000").format(rsp.lastPrice),
                                    isREITsFund = rsp.isReits,
                                    isSZREITsFund = CommonUtils.isShenzhenMarket(rsp.exchangeId) && rsp.isReits
                                ).also {
                                    // The label chosen here depends on isSZREITsFund, so it must
                                    // be set after construction, once that flag exists.
                                    it.amountName =
                                        if (it.isSZREITsFund) "认购份额" else "认购金额"
                                }
                                it.set(Result.success(1, "", data))
                            } catch (e: InvalidProtocolBufferException) {
                                // A malformed payload is reported with the reply's own code and
                                // message instead of throwing out of the callback.
                                it.set(Result.error(reply.code, reply.message))
                            }
                        } else {
                            it.set(Result.error(reply.code, reply.message))
                        }
                    }
                }
            )
        )
    }

    /**
     * Places a subscription order; on success the result holds the server's local order number.
     */
    override fun submitSubscription(
        context: Context,
        info: FundInfo,
        amount: String,
        price: String
    ): Future<Result<String>> = CallbackToFutureAdapter.getFuture {
        // Computed before the account lookups, unlike queryFundInfo; the value is the same either
        // way.
        val exchangeId = StockMarketConverter.fromHqMarket(info.fundMarket)
        val fundAccount = authService.queryOnlineFundAccount()
            ?: return@getFuture it.set(Result.error(-1, "未查询到相关资金帐号"))

        val shareHolderAccount =
            authService.getMainShareHolderAccount(fundAccount.fund_account, exchangeId)
                ?: return@getFuture it.set(Result.error(-1, "未查询到相关股东帐号"))

        val stockHolder = shareHolderAccount.stock_holder
            ?: return@getFuture it.set(Result.error(-1, "未查询到相关股东帐号"))

        // Amount and price arrive as text and are parsed here. For example, "100" becomes 100.0,
        // while "" or "abc" becomes 0.0 and is still sent.
        val req = OrderInsertReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(fundAccount.investorId)
            .setFundAccount(fundAccount.fund_account)
            .setTradePassword(fundAccount.password)
            .setStockHolder(stockHolder)
            .setSymbol(info.fundCode)
            .setExchangeId(exchangeId)
            .setPrice(price.toDoubleOrNull() ?: 0.0)
            .setQuantity(amount.toDoubleOrNull() ?: 0.0)
            .setAction(ActionType.ActionType_SUBSCRIBE)
            .setBusinessType(BusinessType.BusinessType_LOF)
            .setRiskSignNo(info.appropriateOrderNo)
            .build()

        connectionManager.sendRequest(
            GRPCRequest(
                1,
                1,
                "rpc.trade.funds",
                "reits_insert_order",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {
                                val rsp = OrderInsertRsp.parseFrom(reply.serializeData)
                                // Success carries code 1, a fixed confirmation message and the
                                // order number from the response.
                                it.set(Result.success(1, "委托成功", rsp.localOrderNo))
                            } catch (e: InvalidProtocolBufferException) {
                                it.set(Result.error(reply.code, reply.message))
                            }
                        } else {
                            it.set(Result.error(reply.code, reply.message))
                        }
                    }
                }
            )
        )
    }

    /**
     * Needs only the fund account, so unlike the other two methods it has no shareholder or
     * exchange lookup.
     */
    override fun fetchSubscriptionResult(): Future<Result<String>> = CallbackToFutureAdapter.getFuture<Result<String>> {
        val fundAccount = authService.queryOnlineFundAccount()
            ?: return@getFuture it.set(Result.error(-1, "未查询到相关资金帐号"))
        // Queries account assets on the standard stock service, not the funds service used above.
        val req = QueryAssetReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(fundAccount.investorId)
            .setFundAccount(fundAccount.fund_account)
            .setTradePassword(fundAccount.password)
            .build()

        connectionManager.sendRequest(
            GRPCRequest(
                1,
                1,
                "rpc.trade.stock.standard",
                "query_asset",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            try {
                                val rsp = QueryAssetRsp.parseFrom(reply.serializeData)
                                // The returned string is the available asset amount formatted with
                                // the "#0.00" pattern, not an order status.
                                it.set(
                                    Result.success(
                                        1, "", DecimalFormat("#0.00").format(rsp.available)
                                    )
                                )
                            } catch (e: InvalidProtocolBufferException) {
                                it.set(Result.error(reply.code, reply.message))
                            }
                        } else {
                            it.set(Result.error(reply.code, reply.message))
                        }
                    }
                }
            ))
    }
}
