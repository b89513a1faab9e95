/*
 * Sends Hong Kong Stock Connect vote declarations and security queries over RPC, wrapping each
 * call in a Future built with CallbackToFutureAdapter. submitVoteDeclare unpacks the cached
 * request parameters into confirmDeclare, which fills a StockHksc.VoteReq from the online fund
 * account and sends it as a single trade request. That reply is parsed into a MessageInfo that
 * carries the order number. cancelVoteDeclare sends nothing and completes at once with a
 * MessageInfo listing the cached values. queryVoteDeclareStatus sends a quote QuerySecurityReq and
 * completes with the time read from the parsed tick data.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.vote

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.hkstockconnect.requestTradeSingle
import com.evtanix.component.wt.hkstockconnect.toSingleResult
import com.evtanix.component.wt.hkstockconnect.toMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.IVoteDeclareDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request.BaseVoteDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.StockTickDataRPC
import com.evtanix.component.wt.hkstockconnect.extension.noDataError
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import java.util.concurrent.Future
import javax.inject.Inject
import quote.Quote
import stock.hksc.StockHksc

class VoteDeclareRPCDataSource @Inject constructor(
    private val authService: IWtAuthService,
    private val connectionService: IConnectionService
) : IVoteDeclareDataSource {

    /**
     * Custom getter with no backing field, so every read calls getConnectionManager(5) again;
     * confirmDeclare and queryVoteDeclareStatus each read it more than once.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * Values are passed by position in confirmDeclare's order; swapping two of the three Int
     * amounts or the String codes still compiles but fills the wrong request fields.
     */
    override fun submitVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache): Future<Result<MessageInfo?>> {
        return requestParamCache.run {
            confirmDeclare(
                hkMarket,
                stockCode,
                bulletinNumber,
                motionNumber,
                favorAmount,
                againstAmount,
                abstainAmount
            )
        }
    }

    private fun confirmDeclare(
        hkMarket: HKMarket,
        stockCode: String,
        bulletinNumber: String,
        motionNumber: String,
        favorAmount: Int,
        againstAmount: Int,
        abstainAmount: Int
    ): Future<Result<MessageInfo?>> {
        // The lambda runs synchronously inside getFuture; its last expression becomes only the
        // adapter's debug tag, while the result comes solely from completer.set.
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = authService.queryOnlineFundAccount()
            // With no online fund account, no request is sent and the future completes immediately
            // with noDataError.
            if (fundAccount != null) {
                val request = StockHksc.VoteReq.newBuilder()
                    .setInvestorId(fundAccount.investorId)
                    .setUserId(connectionManager.getUserId())
                    .setFundAccount(fundAccount.fund_account)
                    .setTradePassword(fundAccount.password)
                // Computed once so the request and the shareholder lookup below use the same
                // exchange id.
                val exchangeId = hkMarket.toMarketType()
                request.exchangeId = exchangeId
                // If there is no main shareholder account or its stock_holder is null, stockHolder
                // stays unset and the request is still sent.
                authService.getMainShareHolderAccount(fundAccount.fund_account, exchangeId)?.stock_holder?.let {
                    request.stockHolder = it
                }
                request.symbol = stockCode
                request.bulletinNo = bulletinNumber
                request.motionNo = motionNumber
                request.numberFavor = favorAmount
                request.numberAgainst = againstAmount
                request.numberAbstain = abstainAmount
                // The future completes only inside this callback; if the callback never runs, the
                // future stays pending.
                connectionManager.requestTradeSingle(
                    TRADE_SERVICE,
                    MethodName.VOTE_ENTRUST,
                    request.build()
                ) {
                    // toSingleResult decides success or failure from the reply; this lambda only
                    // maps the payload bytes into a MessageInfo on success.
                    completer.set(toSingleResult<MessageInfo?> { data ->
                        val response = StockHksc.VoteRsp.parseFrom(data)
                        MessageInfo.Builder()
                            .setContent("申报成功,订单号${response.orderNo}")
                            .setType(1)
                            .build()
                    })
                }
            } else {
                completer.set(Result.noDataError())
            }
        }
    }

    // Builds the confirmation message that lists the vote details before submission.
    override fun cancelVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache): Future<Result<MessageInfo?>> {
        // No network call is made, so the future is already complete when getFuture returns.
        return CallbackToFutureAdapter.getFuture { completer ->
            val info = MessageInfo.Builder()
                .setId(3016)
                .setTitle("确认申报")
                .setContent(
                    "1.证券代码: " + requestParamCache.stockCode +
                    "\n2.公告编号: " + requestParamCache.bulletinNumber +
                    "\n3.议案编号: " + requestParamCache.motionNumber +
                    "\n4.赞成数量: " + requestParamCache.favorAmount +
                    "\n5.反对数量: " + requestParamCache.againstAmount +
                    "\n6.弃权数量: " + requestParamCache.abstainAmount +
                    "\n7.交易市场: " + requestParamCache.hkMarket.displayName +
                            "\n\n您是否确认以上申报信息"
                )
                .build()
            completer.set(Result.success(data = info))
            // Returned as the adapter's debug tag, not as the future's value, which was set on the
            // line above.
            info
        }
    }

    override fun queryVoteDeclareStatus(stockInfo: EQBasicStockInfo): Future<Result<String?>> {
        // The exchange id is the string form of mMarket, and the security id is the raw stock
        // code.
        return CallbackToFutureAdapter.getFuture { completer ->
            val request = Quote.QuerySecurityReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setExchangeId(stockInfo.mMarket.toString())
                .setSecurityId(stockInfo.mStockCode)
                .build()
            connectionManager.sendRequest(
                GRPCRequest(
                    1,
                    1,
                    QUOTE_SERVICE,
                    QUERY_METHOD,
                    request.descriptorForType.fullName,
                    request.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            // Only the time field of the StockTickDataRPC wrapper is delivered;
                            // the rest of the parsed reply is dropped.
                            completer.set(reply.toSingleResult<String?> { data ->
                                StockTickDataRPC(Quote.QueryWtSecurityRsp.parseFrom(data)).time
                            })
                        }
                    }
                )
            )
            // Unit is the debug tag, because completion happens later in onResponse.
            Unit
        }
    }

    /**
     * Method names for the trade service, used with TRADE_SERVICE in requestTradeSingle.
     */
    object MethodName {
        const val VOTE_ENTRUST = "vote_entrust"
    }

    companion object{
        @JvmField
        val TRADE_SERVICE = "rpc.trade.hksc"
        /**
         * Service and method names for the quote query sent by queryVoteDeclareStatus.
         */
        const val QUOTE_SERVICE = "rpc.quote"
        const val QUERY_METHOD = "QueryStockWt"
    }


}
