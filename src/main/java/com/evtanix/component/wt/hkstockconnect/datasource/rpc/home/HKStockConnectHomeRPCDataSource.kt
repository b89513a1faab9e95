/*
 * Supplies the Stock Connect home screen's market data by turning gateway RPC replies into
 * MarketModel results wrapped in Futures. The account-based queries first look up the online fund
 * account and complete with a no-data error when there is none. getMarketList runs the trade-date
 * and quota requests at the same time on the injected dispatcher, then joins their lists by
 * marketType. getMarkets returns only the quota list. Both requests build the same request fields
 * from the account, and the private mappers treat any exchange id other than SGT as HGT.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.home

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.requestAwait
import com.evtanix.component.wt.hkstockconnect.sendRequest
import com.evtanix.component.wt.hkstockconnect.toListResult
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.IHKStockConnectHomeDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.MarketModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.data.QuotaStatus
import com.evtanix.component.wt.hkstockconnect.extension.noDataError
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import java.util.concurrent.Future
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mobiauth.MobileAuth
import stock.hksc.StockHksc
import stock.tag.StockEnum

/**
 * 港股通首页 RPC 数据源：交易日状态、额度查询以及港股通说明下载。
 */
class HKStockConnectHomeRPCDataSource @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IHKStockConnectHomeDataSource {

    /**
     * The custom getter asks connectionService on every access instead of caching, so each request
     * uses whatever manager the service returns at that moment.
     */
    val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun getMarket(): Future<Result<MarketModel>> =
        CallbackToFutureAdapter.getFuture<Result<MarketModel>> { completer ->
            completer.set(Result.error())
        }

    /**
     * Completes with the quota list alone and carries no trade-date status.
     */
    override fun getMarkets(
        isHomePage: Boolean,
        isRequestQuatoOnly: Boolean,
    ): Future<Result<List<MarketModel>>> =
        CallbackToFutureAdapter.getFuture<Result<List<MarketModel>>> { completer ->
            val onlineAccount = authService.queryOnlineFundAccount()
            if (onlineAccount == null) {
                return@getFuture completer.set(Result.noDataError())
            }
            // getFuture runs this block on the caller's thread, so runBlocking holds that thread
            // until the quota reply arrives, and the Future is already complete when it is
            // returned.
            runBlocking {
                completer.set(requestQuotaData(onlineAccount))
            }
        }

    override fun getMarketList(): Future<Result<List<MarketModel>>> =
        CallbackToFutureAdapter.getFuture<Result<List<MarketModel>>> { completer ->
            val onlineAccount = authService.queryOnlineFundAccount()
            if (onlineAccount == null) {
                return@getFuture completer.set(Result.noDataError())
            }
            val coroutineScope = CoroutineScope(EmptyCoroutineContext)
            // Both async children start before either await, so the two requests overlap on the
            // dispatcher. A trade-date failure is reported only after the quota call has also
            // finished.
            coroutineScope.launch(coroutineDispatcher) {
                val marketModelsDeferred = async {
                    requestTradeStatus(onlineAccount)
                }
                val quotaModelsDeferred = async {
                    requestQuotaData(onlineAccount)
                }
                val marketModelsResult = marketModelsDeferred.await()
                val quotaModelsResult = quotaModelsDeferred.await()
                // The trade-date result is checked first, so if both requests fail the Future
                // carries the trade-date error.
                if (!marketModelsResult.isSuccess) {
                    completer.set(marketModelsResult)
                    // Cancelling the private scope after set ends the coroutine tree and leaves
                    // the already-completed Future as it is.
                    coroutineScope.cancel()
                    return@launch
                }
                if (!quotaModelsResult.isSuccess) {
                    completer.set(quotaModelsResult)
                    coroutineScope.cancel()
                    return@launch
                }
                val resultList = mutableListOf<MarketModel>()
                val marketModels = marketModelsResult.data
                // Nested loops join the lists on marketType, so markets missing from either list
                // drop out and duplicates multiply. For example, trade-date [SGT, HGT] joined with
                // quota [HGT] gives one HGT model with the trade-date label as its name and the
                // quota fields attached. Null data on either side gives an empty list that still
                // counts as success.
                marketModels?.forEach { market ->
                    quotaModelsResult.data?.forEach { quota ->
                        if (market.marketType == quota.marketType) {
                            val model = MarketModel().apply {
                                marketName = market.marketName
                                quotaText = quota.quotaText
                                quotaValue = quota.quotaValue
                                marketType = market.marketType
                                quotaStatus = quota.quotaStatus
                            }
                            resultList.add(model)
                        }
                    }
                }
                completer.set(Result.success(data = resultList))
                coroutineScope.cancel()
            }

            // If the caller cancels the Future, the scope is cancelled too, which stops any
            // request still pending.
            completer.addCancellationListener(
                { coroutineScope.cancel() },
                GlobalExecutor.lazyInstance
            )

        }

    override fun getMarketDetail(): Future<Result<MarketModel>> =
        CallbackToFutureAdapter.getFuture<Result<MarketModel>> { completer ->
            completer.set(Result.error())
        }

    /**
     * Downloads the description HTML for the current user over the auth route. The Future
     * completes only inside onResponse, with the file content decoded as UTF-8.
     */
    override fun getMarketTitle(): Future<Result<String>> =
        CallbackToFutureAdapter.getFuture<Result<String>> { completer ->
            val req = MobileAuth.DownLoadReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setFileName("ggt_description.html")
                .build()
            connectionManager.sendRequest(
                0,
                1,
                authRoute,
                authDownload,
                req,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        val rep = MobileAuth.DownLoadRsp.parseFrom(reply.serializeData)
                            .fileContent.toStringUtf8()
                        completer.set(Result.success(data = rep))
                    }
                }
            )
        }

    /**
     * Suspends until the trade RPC replies and maps the payload into market models.
     */
    suspend fun requestTradeStatus(
        wtOnlineFundAccount: WtFundAccount,
        exchangeId: StockEnum.MarketType? = null
    ): Result<List<MarketModel>> {
        val req = StockHksc.QueryTradeDateReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtOnlineFundAccount.investorId)
            .setFundAccount(wtOnlineFundAccount.fund_account)
            .setTradePassword(wtOnlineFundAccount.password).apply {
                // The exchange filter is set only when a value is passed. When it is null, the
                // field stays unset on the request.
                exchangeId?.let { setExchangeId(it) }
            }.build()
        val reply = connectionManager.requestAwait(
            1,
            2,
            tradeRoute,
            queryTradeDateMethod,
            req
        )
        // toListResult turns the reply into a list result, and the lambda parses a raw payload
        // into one model.
        return reply.toListResult { response ->
            mapTradeDateRsp(StockHksc.QueryTradeDateRsp.parseFrom(response))
        }
    }

    suspend fun requestQuotaData(wtOnlineFundAccount: WtFundAccount): Result<List<MarketModel>> {
        // Builds its body with QueryTradeDateReq and the same account fields. Only the method name
        // differs from requestTradeStatus, and it never sets an exchange filter.
        val req = StockHksc.QueryTradeDateReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(wtOnlineFundAccount.investorId)
            .setFundAccount(wtOnlineFundAccount.fund_account)
            .setTradePassword(wtOnlineFundAccount.password).build()
        val reply = connectionManager.requestAwait(
            1,
            2,
            tradeRoute,
            queryMarketQuotaMethod,
            req
        )
        return reply.toListResult { response ->
            mapQuotaRsp(StockHksc.QueryMarketQuotaRsp.parseFrom(response))
        }
    }

    /**
     * Puts the trading-day label into marketName, which getMarketList copies as the model's
     * display name. The quota fields are left unset here.
     */
    private fun mapTradeDateRsp(rsp: StockHksc.QueryTradeDateRsp): MarketModel {
        //是否是交易日期
        val isTrading = if (rsp.tradeFlag) "交易日" else "非交易日"
        //当前交易日所属市场
        val marketType = when (rsp.exchangeId) {
            StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
            else -> TradeMarketType.HGT
        }
        return MarketModel().apply {
            marketName = isTrading
            this.marketType = marketType
        }
    }

    private fun mapQuotaRsp(rsp: StockHksc.QueryMarketQuotaRsp): MarketModel {
        //当前交易日所属市场
        val marketType = when (rsp.exchangeId) {
            StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
            else -> TradeMarketType.HGT
        }
        // This when is used as an expression, so it must cover every HKQuotaStatus value. A new
        // value in that enum stops this from compiling until it is mapped.
        val status = when (rsp.hkQuotaStatus) {
            StockEnum.HKQuotaStatus.HKQuotaStatus_AVAILABLE -> QuotaStatus.AVAILABLE
            StockEnum.HKQuotaStatus.UNRECOGNIZED -> QuotaStatus.UNRECOGNIZED
            StockEnum.HKQuotaStatus.HKQuotaStatus_EMPTY -> QuotaStatus.EMPTY
            StockEnum.HKQuotaStatus.HKQuotaStatus_FULL -> QuotaStatus.FULL
        }
        // quotaText holds the remaining amount as text while quotaValue holds the total, so the
        // two fields describe different amounts.
        return MarketModel().apply {
            //总额度
            quotaValue = rsp.totalQuota
            //剩余额度
            quotaText = rsp.availableAuota.toString()
            this.marketType = marketType
            quotaStatus = status
        }
    }

    /**
     * Method names and routes handed to the connection manager. The two routes are JvmField, so
     * Java reads them as plain static fields.
     */
    companion object {
        const val queryTradeDateMethod = "query_trade_date"
        const val queryMarketQuotaMethod = "query_market_quota"
        const val authDownload = "auth.download"

        @JvmField
        val tradeRoute = "rpc.trade.hksc"

        @JvmField
        val authRoute = "rpc.auth"
    }
}
