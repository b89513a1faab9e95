/*
 * Answers the capital module's data queries over gRPC: asset, position and trade-report lookups on
 * both the standard and the margin (rzrq) trading services, batch security quotes, and live quote
 * subscriptions. Each public override wraps a private companion function in
 * CallbackToFutureAdapter.getFuture. That function reads the online fund account from authService,
 * builds a protobuf request and sends it through the connection manager from connectionService.
 * The reply callback maps the protobuf reply into a model object and completes the future.
 * Subscriptions instead register an IPushResponse and return a Closeable that unsubscribes the
 * same topics.
 */
package com.evtanix.component.wt.capital.rpc.data

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.rpc.request.fundAccountNotFound
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.rpc.request.sendGrpcRequest
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.data.IDataSource
import com.evtanix.component.wt.capital.model.BSNode
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.CurrencyType
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.StockParam
import com.evtanix.component.wt.capital.model.SubscribeStockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.component.wt.capital.rpc.util.RPCCapitalUtils
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse
import com.evtanix.lib.connection.request.GRPCSubscribe
import com.evtanix.lib.connection.request.GRPCUnsubscribe
import java.io.Closeable
import java.util.concurrent.Future
import javax.inject.Inject
import quote.Quote
import quote.Quote.QueryMutiSecurityReq
import quote.Quote.QuerySecurityReq
import quote.Quote.QueryWtSecurityRsp
import stock.rzrq.StockRzrq.QueryCreditAssetReq
import stock.rzrq.StockRzrq.QueryCreditAssetRsp
import stock.standard.StockStandard
import stock.standard.StockStandard.QueryAssetReq
import stock.standard.StockStandard.QueryAssetRsp
import stock.standard.StockStandard.QueryPositionReq
import stock.standard.StockStandard.QueryPositionRsp
import stock.standard.StockStandard.QueryReportReq

class RPCDataSource @Inject constructor() : IDataSource {
    /**
     * Supplies the online fund account; its investorId, fund_account and password go into every
     * trade request, and a null account ends the request with fundAccountNotFound.
     */
    @Inject
    lateinit var authService: IWtAuthService

    /**
     * Source of the IConnectionManager for every send; each lookup here passes the argument 5, and
     * the manager's userId also goes into each trade request.
     */
    @Inject
    lateinit var connectionService: IConnectionService

    /**
     * Holds the request logic as private functions that take the instance as source, so the public
     * overrides stay one-line wrappers; the service and method strings here are the routes passed
     * to sendGrpcRequest.
     */
    companion object {
        const val STANDARD_SERVICE_NAME = "rpc.trade.stock.standard"
        const val RZRQ_SERVICE_NAME = "rpc.trade.stock.rzrq"
        const val QUOTE_SERVICE_NAME = "rpc.quote"
        /**
         * Batch lookup on the quote service; only requestStockInfo sends it.
         */
        const val QUERY_STOCK_WT_MULTI_METHOD = "QueryStockWtMulti"

        // 普通交易相关接口，会和融资融券的接口命名一样
        const val QUERY_POSITION_METHOD = "query_position"
        /**
         * Sent only to the standard service; the margin service's asset query goes through
         * QUERY_CREDIT_ASSET_METHOD instead.
         */
        const val QUERY_ASSET_METHOD = "query_asset"
        /**
         * Shared by today and history reports on both services; only the time window and the
         * service name tell the requests apart.
         */
        const val QUERY_TRADE_METHOD = "query_trade"

        // 融资融券独有的接口
        const val QUERY_CREDIT_ASSET_METHOD = "query_credit_asset"

        /**
         * Joins a market alias and a symbol as alias[symbol]; alias "1" with symbol "600000" gives
         * "1[600000]", and an empty alias gives "[600000]". Position tradeTags and subscription
         * topics both come from here, so they share one format.
         */
        private fun RPCDataSource.buildStockKey(bigMarketAlias: String, symbolAlias: String): String =
            "${bigMarketAlias}[${symbolAlias}]"

        /**
         * Queries standard-account positions and completes completer with a Result holding one
         * PositionInfo per reply element. The return value goes back to getFuture, which uses it
         * only as a debug label for the future.
         */
        private fun requestPosition(
            source: RPCDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>
        ): Any? {
            // Checked before any connection lookup, so a user with no online account gets
            // fundAccountNotFound without any network call.
            val rpcTokenBaseInfo = source.authService.queryOnlineFundAccount()
            return if (rpcTokenBaseInfo == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                // If no manager is returned, the elvis branch fails the future with
                // IllegalStateException instead of leaving it pending.
                source.connectionService.getConnectionManager(5)?.let {
                    val req = QueryPositionReq.newBuilder()
                        .setUserId(it.userId)
                        .setInvestorId(rpcTokenBaseInfo.investorId)
                        .setFundAccount(rpcTokenBaseInfo.fund_account)
                        .setTradePassword(rpcTokenBaseInfo.password)
                        .build()
                    // The trailing lambda runs when the reply arrives, so completer.set happens
                    // after this function has returned; the numeric arguments are passed through
                    // unchanged.
                    it.sendGrpcRequest(
                        1,
                        2,
                        service = STANDARD_SERVICE_NAME,
                        method = QUERY_POSITION_METHOD,
                        message = req
                    ) { reply ->
                        val result = reply.parseResultList { byteArray ->
                            val rspData = QueryPositionRsp.parseFrom(byteArray)
                            // Copies reply fields into the model one by one; market is assigned
                            // before symbolCode and tradeTag because both are derived from it.
                            PositionInfo().apply {
                                stockName = rspData.symbolName
                                stockCode = rspData.symbol
                                market = RPCCapitalUtils.run { rspData.exchangeId.toTradeMarketType() }
                                openAndPrev = rspData.marketCapitalisation
                                lastAndCost = rspData.floatProfit
                                latestAndToday = rspData.ratioProfit
                                dailyRatio = rspData.quantityCurrent
                                lossValue = rspData.quantityAvailable
                                marketPrice = rspData.costPrice
                                positionAndMarket = rspData.lastPrice
                                // When the market has no code, symbolCode falls back to an empty
                                // string rather than null, which also feeds into tradeTag.
                                symbolCode = StockMarketConverter.toMarketCode(market)?.toString() ?: ""
                                tradeTag = source.buildStockKey(symbolCode, stockCode)
                                accountType = rspData.stockHolder
                            }
                        }
                        // Passes the Result from parseResultList on unchanged, whether it holds
                        // the mapped list or a failure.
                        completer.set(result)
                    }
                } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
            }
        }

        /**
         * Queries standard-account assets in the requested currency and completes with one
         * CapitalInfo. The currency is converted to the protocol enum on the way out and back to
         * the model enum on the way in, so the result carries the currency the server answered
         * with.
         */
        private fun requestCapital(
            source: RPCDataSource,
            currencyType: CurrencyType,
            completer: CallbackToFutureAdapter.Completer<Result<CapitalInfo>>,
        ): Any? {
            val rpcTokenBaseInfo = source.authService.queryOnlineFundAccount()
            return if (rpcTokenBaseInfo == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                source.connectionService.getConnectionManager(5)?.let {
                    val req = QueryAssetReq.newBuilder()
                        .setUserId(it.userId)
                        .setInvestorId(rpcTokenBaseInfo.investorId)
                        .setFundAccount(rpcTokenBaseInfo.fund_account)
                        .setTradePassword(rpcTokenBaseInfo.password)
                        .setCurrency(RPCCapitalUtils.run { currencyType.toStockCurrencyType() })
                        .build()
                    it.sendGrpcRequest(
                        1,
                        1,
                        service = STANDARD_SERVICE_NAME,
                        method = QUERY_ASSET_METHOD,
                        message = req
                    ) { reply ->
                        val result = reply.parseResult { byteArray ->
                            val rspData = QueryAssetRsp.parseFrom(byteArray)
                            CapitalInfo().apply {
                                setTotalAndProfit(rspData.totalAmount)
                                setFrozenAndBalance(rspData.stockMarketCapitalisation)
                                setBalance(rspData.available)
                                setDailyProfit(rspData.withdrawable)
                                setCurrency(RPCCapitalUtils.run { rspData.currency.toModelCurrencyType() })
                                // The enabled flag mirrors isReturnPositionProfit, and the ratio
                                // is filled only when that flag is true; otherwise ratio keeps the
                                // value CapitalInfo starts with.
                                setEnabled(rspData.isReturnPositionProfit)
                                if (rspData.isReturnPositionProfit) {
                                    setRatio(rspData.positionProfit)
                                }
                            }
                        }
                        // Completing a completer that is already done has no effect in
                        // CallbackToFutureAdapter, so only the first completion counts.
                        completer.set(result)
                    }
                } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
            }
        }

        /**
         * Queries trade reports from the standard service within an optional window. The string
         * "0" for startTime or endTime leaves that bound unset on the request;
         * requestTodayTradeReport passes "0" for both, so its request carries no time bounds.
         */
        private fun requestHistoryTradeReport(
            source: RPCDataSource,
            startTime: String,
            endTime: String,
            completer: CallbackToFutureAdapter.Completer<Result<List<TradeReportInfo>>>,
        ): Any? {
            val rpcTokenBaseInfo = source.authService.queryOnlineFundAccount()
            return if (rpcTokenBaseInfo == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                source.connectionService.getConnectionManager(5)?.let {
                    val reqBuilder = QueryReportReq.newBuilder()
                        .setUserId(it.userId)
                        .setInvestorId(rpcTokenBaseInfo.investorId)
                        .setFundAccount(rpcTokenBaseInfo.fund_account)
                        .setTradePassword(rpcTokenBaseInfo.password)

                    // Any value other than "0" is sent as given, with no format check here.
                    if (startTime != "0") {
                        reqBuilder.setBeginTime(startTime)
                    }
                    if (endTime != "0") {
                        reqBuilder.setEndTime(endTime)
                    }
                    val req = reqBuilder.build()

                    // Uses the same send arguments as the position query, routed to the standard
                    // service.
                    it.sendGrpcRequest(
                        1,
                        2,
                        service = STANDARD_SERVICE_NAME,
                        method = QUERY_TRADE_METHOD,
                        message = req
                    ) { reply ->
                        val result = reply.parseResultList { byteArray ->
                            val rspData = StockStandard.TradeReportInfo.parseFrom(byteArray)
                            // Built through named constructor arguments; action and market go
                            // through RPCCapitalUtils conversions, and the other fields are copied
                            // as they come.
                            TradeReportInfo(
                                symbol = rspData.symbol,
                                symbolName = rspData.symbolName,
                                action = RPCCapitalUtils.run { rspData.action.toActionType() },
                                tradeMarket = RPCCapitalUtils.run { rspData.exchangeId.toTradeMarketType() },
                                quantity = rspData.quantity,
                                price = rspData.price,
                                stockHolder = rspData.stockHolder,
                                tradeTime = rspData.tradeTime,
                                orderNo = rspData.orderNo,
                                tradeAmount = rspData.tradeAmount,
                            )
                        }
                        completer.set(result)
                    }
                } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
            }
        }

        /**
         * Same steps and "0" handling as the standard history query, but routed to the margin
         * service. Its reply elements are decoded with the standard service's TradeReportInfo
         * message, so both services are read with one layout.
         */
        private fun requestMarginHistoryTradeReport(
            source: RPCDataSource,
            startTime: String,
            endTime: String,
            completer: CallbackToFutureAdapter.Completer<Result<List<TradeReportInfo>>>,
        ): Any? {
            val rpcTokenBaseInfo = source.authService.queryOnlineFundAccount()
            return if (rpcTokenBaseInfo == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                source.connectionService.getConnectionManager(5)?.let {
                    val reqBuilder = QueryReportReq.newBuilder()
                        .setUserId(it.userId)
                        .setInvestorId(rpcTokenBaseInfo.investorId)
                        .setFundAccount(rpcTokenBaseInfo.fund_account)
                        .setTradePassword(rpcTokenBaseInfo.password)

                    if (startTime != "0") {
                        reqBuilder.setBeginTime(startTime)
                    }
                    if (endTime != "0") {
                        reqBuilder.setEndTime(endTime)
                    }
                    val req = reqBuilder.build()

                    // Only the service name differs from the standard trade query, which is why
                    // the method constant is shared.
                    it.sendGrpcRequest(
                        1,
                        2,
                        service = RZRQ_SERVICE_NAME,
                        method = QUERY_TRADE_METHOD,
                        message = req
                    ) { reply ->
                        val result = reply.parseResultList { byteArray ->
                            val rspData = StockStandard.TradeReportInfo.parseFrom(byteArray)
                            TradeReportInfo(
                                symbol = rspData.symbol,
                                symbolName = rspData.symbolName,
                                action = RPCCapitalUtils.run { rspData.action.toActionType() },
                                tradeMarket = RPCCapitalUtils.run { rspData.exchangeId.toTradeMarketType() },
                                quantity = rspData.quantity,
                                price = rspData.price,
                                stockHolder = rspData.stockHolder,
                                tradeTime = rspData.tradeTime,
                                orderNo = rspData.orderNo,
                                tradeAmount = rspData.tradeAmount,
                            )
                        }
                        completer.set(result)
                    }
                } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
            }
        }

        /**
         * Queries the margin account's assets through the credit-asset method and fills the same
         * CapitalInfo model as requestCapital. Unlike that path it sets neither the enabled flag
         * nor the ratio, so both keep CapitalInfo's starting values.
         */
        private fun requestMarginCapital(
            source: RPCDataSource,
            currencyType: CurrencyType,
            completer: CallbackToFutureAdapter.Completer<Result<CapitalInfo>>,
        ): Any? {
            val rpcTokenBaseInfo = source.authService.queryOnlineFundAccount()
            return if (rpcTokenBaseInfo == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                source.connectionService.getConnectionManager(5)?.let {
                    val req = QueryCreditAssetReq.newBuilder()
                        .setUserId(it.userId)
                        .setInvestorId(rpcTokenBaseInfo.investorId)
                        .setFundAccount(rpcTokenBaseInfo.fund_account)
                        .setTradePassword(rpcTokenBaseInfo.password)
                        .setCurrency(RPCCapitalUtils.run { currencyType.toStockCurrencyType() })
                        .build()
                    it.sendGrpcRequest(
                        1,
                        1,
                        service = RZRQ_SERVICE_NAME,
                        method = QUERY_CREDIT_ASSET_METHOD,
                        message = req
                    ) { reply ->
                        val result = reply.parseResult { byteArray ->
                            val rspData = QueryCreditAssetRsp.parseFrom(byteArray)
                            CapitalInfo().apply {
                                setTotalAndProfit(rspData.totalAmount)
                                // The credit reply spells this field stockMarketCapitalization,
                                // with a z, unlike the standard reply's stockMarketCapitalisation.
                                setFrozenAndBalance(rspData.stockMarketCapitalization)
                                setBalance(rspData.available)
                                setDailyProfit(rspData.withdrawable)
                                setCurrency(RPCCapitalUtils.run { rspData.currency.toModelCurrencyType() })
                            }
                        }
                        completer.set(result)
                    }
                } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
            }
        }

        /**
         * Mirror of requestPosition routed to the margin service; the request type, reply type and
         * PositionInfo mapping are the same, so a change to one mapping belongs in both.
         */
        private fun requestMarginPosition(
            source: RPCDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<List<PositionInfo>>>
        ): Any? {
            val rpcTokenBaseInfo = source.authService.queryOnlineFundAccount()
            return if (rpcTokenBaseInfo == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                source.connectionService.getConnectionManager(5)?.let {
                    val req = QueryPositionReq.newBuilder()
                        .setUserId(it.userId)
                        .setInvestorId(rpcTokenBaseInfo.investorId)
                        .setFundAccount(rpcTokenBaseInfo.fund_account)
                        .setTradePassword(rpcTokenBaseInfo.password)
                        .build()
                    it.sendGrpcRequest(
                        1,
                        2,
                        service = RZRQ_SERVICE_NAME,
                        method = QUERY_POSITION_METHOD,
                        message = req
                    ) { reply ->
                        val result = reply.parseResultList { byteArray ->
                            val rspData = QueryPositionRsp.parseFrom(byteArray)
                            PositionInfo().apply {
                                stockName = rspData.symbolName
                                stockCode = rspData.symbol
                                market = RPCCapitalUtils.run { rspData.exchangeId.toTradeMarketType() }
                                openAndPrev = rspData.marketCapitalisation
                                lastAndCost = rspData.floatProfit
                                latestAndToday = rspData.ratioProfit
                                dailyRatio = rspData.quantityCurrent
                                lossValue = rspData.quantityAvailable
                                marketPrice = rspData.costPrice
                                positionAndMarket = rspData.lastPrice
                                symbolCode = StockMarketConverter.toMarketCode(market)?.toString() ?: ""
                                // Same key as on the standard path, so a standard and a margin
                                // position in one security carry the same tradeTag.
                                tradeTag = source.buildStockKey(symbolCode, stockCode)
                                accountType = rspData.stockHolder
                            }
                        }
                        completer.set(result)
                    }
                } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
            }
        }

        /**
         * Fetches quote snapshots for many securities in one call. Unlike the trade queries it
         * needs no fund account, only a connection manager. An empty stockParams still sends a
         * request, just one with no sub-requests.
         */
        private fun requestStockInfo(
            stockParams: List<StockParam>,
            source: RPCDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<List<StockInfo>>>
        ): Any? {
            // Each StockParam becomes one sub-request, with its bigMarket sent as the exchange id.
            val reqs = stockParams.map {
                QuerySecurityReq.newBuilder().setSecurityId(it.symbol).setExchangeId(it.bigMarket).build()
            }
            return source.connectionService.getConnectionManager(5)?.let {
                val req = QueryMutiSecurityReq.newBuilder()
                    .addAllReq(reqs)
                    .build()

                it.sendGrpcRequest(
                    1,
                    1,
                    service = QUOTE_SERVICE_NAME,
                    method = QUERY_STOCK_WT_MULTI_METHOD,
                    message = req,
                ) { reply ->
                    val result = reply.parseResult {
                        // Maps every returned item in reply order; a reply with no items gives an
                        // empty list.
                        QueryWtSecurityRsp.parseFrom(it).dataList.orEmpty().map { securityData ->
                            val type = StockMarketConverter.toMarketType(securityData.tick.exchangeId)
                            // tradeMarket comes from the tick's exchange id, and bigMarket is
                            // recomputed from that type rather than copied from the request;
                            // smallMarket keeps the raw exchange id. A book level priced exactly
                            // 0.0 becomes a BSNode with a null price but keeps its volume.
                            StockInfo(
                                symbol = securityData.security.securityId,
                                symbolName = securityData.security.securityName,
                                tradeMarket = type,
                                bigMarket = StockMarketConverter.toMarketCode(type)?.toString().orEmpty(),
                                smallMarket = securityData.tick.exchangeId,
                                lastPrice = securityData.tick.lastPrice,
                                preClosePrice = securityData.tick.preClosePrice,
                                upperLimitPrice = securityData.tick.upperLimitPrice,
                                lowerLimitPrice = securityData.tick.lowerLimitPrice,
                                ask = securityData.tick.askList.map { BSNode(it.price.takeIf { it != 0.0 }, it.volume) },
                                bid = securityData.tick.bidList.map { BSNode(it.price.takeIf { it != 0.0 }, it.volume) },
                            )
                        }
                    }
                    completer.set(result)
                }
            } ?: completer.setException(IllegalStateException("Connection manager unavailable"))
        }

        /**
         * Sends a single unsubscribe for all topics, passing a copy of the list and the same
         * IPushResponse that was registered at subscribe time.
         */
        private fun unsubscribeStockInfo(conn: IConnectionManager, topics: List<String>, response: IPushResponse) {
            conn.sendRequest(GRPCUnsubscribe(topics.toMutableList(), callback = response))
        }
    }

    /**
     * The future finishes when the reply callback completes it, or at once if no fund account or
     * connection manager is available.
     */
    override fun requestCapital(currencyType: CurrencyType): Future<Result<CapitalInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestCapital(this, currencyType, completer)
        }
    }

    /**
     * Same completion rules as requestCapital, routed through the margin credit-asset query.
     */
    override fun requestMarginCapital(currencyType: CurrencyType): Future<Result<CapitalInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestMarginCapital(this, currencyType, completer)
        }
    }

    /**
     * Resolves with the standard account's positions, or fails early under the same account and
     * connection checks.
     */
    override fun requestPositions(): Future<Result<List<PositionInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestPosition(this, completer)
        }
    }

    override fun requestMarginPositions(): Future<Result<List<PositionInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestMarginPosition(this, completer)
        }
    }

    /**
     * Delegates to the history query with "0" for both bounds, which leaves the window unset.
     */
    override fun requestTodayTradeReport(): Future<Result<List<TradeReportInfo>>> {
        return requestHistoryTradeReport("0", "0")
    }

    /**
     * Uses the same "0" window on the margin service.
     */
    override fun requestMarginTradeReport(): Future<Result<List<TradeReportInfo>>> {
        return requestMarginHistoryTradeReport("0", "0", true)
    }

    override fun requestHistoryTradeReport(startTime: String, endTime: String): Future<Result<List<TradeReportInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestHistoryTradeReport(this, startTime, endTime, completer)
        }
    }

    override fun requestMarginHistoryTradeReport(
        startTime: String,
        endTime: String,
        isToday: Boolean
    ): Future<Result<List<TradeReportInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestMarginHistoryTradeReport(this, startTime, endTime, completer)
        }
    }

    override fun requestStockInfo(
        capitalTaskConfig: CapitalTaskConfig?,
        stockParams: List<StockParam>
    ): Future<Result<List<StockInfo>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestStockInfo(stockParams, this, completer)
        }
    }

    /**
     * Subscribes to live ticks for each stock and calls callback once per push with the ticks
     * parsed from that push. The returned Closeable unsubscribes exactly the topics and listener
     * registered here, so callers must close it to stop the pushes.
     */
    override fun subscribeStocks(
        capitalTaskConfig: CapitalTaskConfig?,
        stockList: List<StockInfo>,
        callback: (List<SubscribeStockInfo>) -> Unit
    ): Closeable {
        // Topics come from buildStockKey(bigMarket, symbol); a stock with bigMarket "1" and symbol
        // "600000" subscribes to "1[600000]".
        val subTopics = stockList.map { buildStockKey(it.bigMarket, it.symbol) }
        val pushImp = object : IPushResponse {
            // Receives a batch of replies; only those for which isInvalidRequestId returns true
            // are parsed, each into one SubscribeStockInfo whose topic is the reply's label.
            override fun onPush(replyList: List<GateWayReply>) {
                val result = mutableListOf<SubscribeStockInfo>()
                replyList.filter { it.isInvalidRequestId() }.forEach {
                    it.parseResult { byteArray ->
                        val response = Quote.TickData.parseFrom(byteArray)
                        SubscribeStockInfo(
                            topic = it.label,
                            lastPrice = response.lastPrice,
                            preClosePrice = response.preClosePrice,
                        )
                    }.run {
                        // Replies that fail to parse are dropped with no report, so result can be
                        // shorter than the batch.
                        if (isSuccess) {
                            data?.let { result.add(it) }
                        }
                    }
                }
                // Invoked even when nothing was parsed, in which case callback receives an empty
                // list.
                callback.invoke(result)
            }
        }
        val conn = connectionService.getConnectionManager(5)
        connectionService.getConnectionManager(5)
        // The same pushImp object is kept so that the later unsubscribe names the listener
        // registered here.
        conn.sendRequest(GRPCSubscribe(subTopics.toMutableList(), 3000L, pushImp))
        // Captures conn and subTopics, so closing reaches the manager the subscription was sent
        // on, even if connectionService later returns a different one.
        return Closeable {
            unsubscribeStockInfo(conn, subTopics, pushImp)
        }
    }
}
