/*
 * Implements IDataSource by sending requests through ConnectionHelper.requestEmitter and turning
 * the StuffTableStruct or StuffCtrlStruct replies into capital, position, trade report and quote
 * models. Each public request method wraps a private worker in CallbackToFutureAdapter.getFuture.
 * The worker builds a request with fixed frame and page ids, and its handler fills a list or
 * object and completes the Completer with Result.success. Capital and quote requests complete with
 * Result.error() when the reply has an unexpected struct type, while report and position requests
 * succeed with an empty list. Quote lookup first resolves each stock's market, either from
 * HXStorageService or by batched search requests awaited on a CountDownLatch, and only then builds
 * the stocklist/marketlist query text. Subscriptions send the same query text but register a
 * lasting handler in ConnectionHelper.queueManagement, which stays until the returned Closeable is
 * closed.
 */
package com.evtanix.component.wt.capital.oem.data

import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.android.util.StockMarketUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.requestWithHandler
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.data.IDataSource
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.CurrencyType
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.StockParam
import com.evtanix.component.wt.capital.model.SubscribeStockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.component.wt.capital.oem.util.OEMCapitalUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.HXStorageService
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import java.io.Closeable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Keeps no per-request state in fields. Each request's progress lives in its own Completer, and
 * each subscription lives in ConnectionHelper.queueManagement under its instance id.
 */
class OEMDataSource @Inject constructor() : IDataSource {
    /**
     * Column ids passed to OEMCapitalUtils.buildBSNodes in parseStockInfos to build the sell-side
     * node list. This array and buyNodeFieldIds each hold ten ids.
     */
    private val sellNodeFieldIds = intArrayOf(24, 25, 26, 27, 28, 29, 150, 151, 154, 155)
    /**
     * Column ids passed to OEMCapitalUtils.buildBSNodes in parseStockInfos to build the buy-side
     * node list.
     */
    private val buyNodeFieldIds = intArrayOf(30, 31, 32, 33, 34, 35, 152, 153, 156, 157)

    /**
     * The future completes only when requestTradeReport's handler calls completer.set. A reply
     * that is not a table still succeeds, with an empty list.
     */
    override fun requestTodayTradeReport(): Future<Result<List<TradeReportInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            requestTradeReport(it)
        }
    }

    /**
     * startTime and endTime are passed unchanged into params 36633 and 36634 of a CTRL 4223
     * request. No format check is done here.
     */
    override fun requestHistoryTradeReport(
        startTime: String,
        endTime: String
    ): Future<Result<List<TradeReportInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            requestHistoryTradeReport(startTime, endTime, it)
        }
    }

    /**
     * The CapitalInfo this future delivers always carries CurrencyType.CNY, which requestCapital's
     * handler sets.
     */
    override fun requestCapital(currencyType: CurrencyType): Future<Result<CapitalInfo>> {
        return CallbackToFutureAdapter.getFuture {
            requestCapital(it)
        }
    }

    /**
     * Completes with Result.error() when the reply is not a StuffCtrlStruct, unlike the position
     * and report requests, which fall back to empty lists.
     */
    override fun requestMarginCapital(currencyType: CurrencyType): Future<Result<CapitalInfo>> {
        return CallbackToFutureAdapter.getFuture {
            requestMarginCapital(it)
        }
    }

    /**
     * Completes with one PositionInfo per table row, or with an empty list when the reply is not a
     * table.
     */
    override fun requestPositions(): Future<Result<List<PositionInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            requestPosition(it)
        }
    }

    /**
     * Uses the encrypted margin request. Its rows also fill lastValue, accountId and exchangeCode,
     * which the plain position request leaves at their defaults.
     */
    override fun requestMarginPositions(): Future<Result<List<PositionInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            requestMarginPosition(it)
        }
    }

    /**
     * Today's margin report is the history request with both dates "0" and isToday true. With
     * isToday true, the CTRL 2026 request type is not set.
     */
    override fun requestMarginTradeReport(): Future<Result<List<TradeReportInfo>>> {
        return requestMarginHistoryTradeReport("0", "0", true)
    }

    override fun requestMarginHistoryTradeReport(
        startTime: String,
        endTime: String,
        isToday: Boolean
    ): Future<Result<List<TradeReportInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            requestMarginHistoryTradeReport(startTime, endTime, isToday, it)
        }
    }

    /**
     * The argument order differs from the private overload, which takes stockParams first.
     * getFuture runs its resolver on the calling thread, and market resolution waits for its
     * batches, so when any market is unknown locally this call returns only after every lookup
     * batch has answered.
     */
    override fun requestStockInfo(
        capitalRuleConfig: CapitalTaskConfig?,
        stockParams: List<StockParam>
    ): Future<Result<List<StockInfo>>> {
        return CallbackToFutureAdapter.getFuture {
            requestStockInfo(stockParams, capitalRuleConfig, it)
        }
    }

    /**
     * No market lookup happens here, unlike requestStockInfo. Each StockInfo's smallMarket is used
     * as given, and buildStockListQuery writes -1 for any market that isMarketIdValiable rejects.
     */
    override fun subscribeStocks(
        capitalRuleConfig: CapitalTaskConfig?,
        stockList: List<StockInfo>,
        callback: (List<SubscribeStockInfo>) -> Unit
    ): Closeable {
        val infoList = stockList.map {
            EQBasicStockInfo(
                it.symbolName,
                it.symbol,
                it.smallMarket
            )
        }

        val searchStockListText = buildStockListQuery(infoList)
        // The returned id links the request below to this handler through instanceId. The handler
        // stays registered until the Closeable is closed.
        val id = ConnectionHelper.queueManagement.register {
            onStockSubscribeUpdate(it, callback)
        }

        // frameId comes from the config's refreshInterval, or 2250 when there is no config.
        // requestStockInfo uses the same rule and the same page 1307, so a subscription and a
        // one-off quote send the same request shape.
        ConnectionHelper.requestEmitter.build()
            .frameId(capitalRuleConfig?.refreshInterval ?: 2250)
            .pageId(1307)
            .inBackground(true)
            .instanceId(id)
            .requestText(searchStockListText)
            .request()

        // Closing only removes the handler from queueManagement and sends no request of its own.
        // Closing twice calls remove twice with the same id.
        return Closeable { removeCallback(id) }
    }

    /**
     * Each table row becomes one TradeReportInfo. Missing numeric cells become NaN and missing
     * text cells become empty strings, through the StuffTableStruct extensions at the end.
     */
    private fun requestTradeReport(completer: Completer<Result<List<TradeReportInfo>>>) =
        ConnectionHelper.requestEmitter.build()
            .frameId(2609)
            .pageId(1810)
            .inBackground(true)
            .autoRequest(false)
            .requestWithHandler(completer) { struct: StuffBaseStruct ->
                val resultList = mutableListOf<TradeReportInfo>()
                // A reply that is not a table is not treated as an error here: the future succeeds
                // with an empty list.
                if (struct is StuffTableStruct) {
                    for (i in 0 until struct.row) {
                        val stockCode = struct.getData(2102, i)
                        val stockName = struct.getData(2103, i)
                        // Today's report maps the market with findTradeMarketType, while the
                        // history and margin reports use resolveTradeMarketType.
                        val market = OEMCapitalUtils.findTradeMarketType(struct.getData(2167, i))
                        val actionType = OEMCapitalUtils.parseActionType(struct.getData(2109, i))
                        // NaN rather than 0 marks a missing or non-numeric amount, so a caller can
                        // tell an absent value from a real zero.
                        val dealAmount = struct.getData2Double(2129, i, Double.NaN)
                        val dealPrice = struct.getData2Double(2128, i, Double.NaN)
                        val dealTime = struct.getData(2142, i)
                        val orderNum = struct.getData(2135, i)
                        val tradeBalance =
                            struct.getData2Double(2131, i, Double.NaN)
                        val tradeReportInfo = TradeReportInfo(
                            stockCode,
                            stockName,
                            actionType,
                            market,
                            dealPrice,
                            dealAmount,
                            tradeTime = dealTime,
                            orderNo = orderNum,
                            tradeAmount = tradeBalance,
                        )
                        resultList.add(tradeReportInfo)
                    }
                }
                // Set once after the whole table is read, so the caller sees either every row or
                // none.
                completer.set(Result.success(
                    data = resultList
                ))
            }

    private fun requestHistoryTradeReport(
        startTime: String,
        endTime: String,
        completer: Completer<Result<List<TradeReportInfo>>>
    ) {
        // Request type CTRL 4223 with the two dates, plus a rowcount extension of 40. This method
        // makes no follow-up request for further rows.
        val params = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, 4223)
            .addParam(36633, startTime)
            .addParam(36634, endTime)
            .addExtension("rowcount", 40)

        // The serialized params become the request text sent below.
        val url = params.serialize()

        ConnectionHelper.requestEmitter.build()
            .frameId(2611)
            .pageId(1824)
            .requestText(url)
            .inBackground(true)
            .autoRequest(false)
            .requestWithHandler(completer) { struct: StuffBaseStruct ->
                val resultList = mutableListOf<TradeReportInfo>()
                if (struct is StuffTableStruct) {
                    for (i in 0 until struct.row) {
                        val stockCode = struct.getData(2102, i)
                        val stockName = struct.getData(2103, i)
                        // Uses resolveTradeMarketType, not the findTradeMarketType of today's
                        // report.
                        val market = OEMCapitalUtils.resolveTradeMarketType(struct.getData(2167, i))
                        val actionType = OEMCapitalUtils.parseActionType(struct.getData(2109, i))
                        val dealAmount = struct.getData2Double(2129, i, Double.NaN)
                        val dealPrice = struct.getData2Double(2128, i, Double.NaN)
                        val dealTime = struct.getData(2142, i)
                        val orderNum = struct.getData(2135, i)
                        val tradeBalance =
                            struct.getData2Double(2131, i, Double.NaN)
                        val tradeReportInfo = TradeReportInfo(
                            stockCode,
                            stockName,
                            actionType,
                            market,
                            dealPrice,
                            dealAmount,
                            tradeTime = dealTime,
                            orderNo = orderNum,
                            tradeAmount = tradeBalance
                        )
                        resultList.add(tradeReportInfo)
                    }
                }
                // Completes with whatever rows were parsed, which is an empty list for a non-table
                // reply.
                completer.set(
                    Result.success(
                        data = resultList
                    )
                )
            }
    }

    /**
     * Unlike the report requests, autoRequest(false) is not set here. Each row starts from a fresh
     * PositionInfo, and each field falls back to that object's own default when its cell is
     * missing or unparsable, so the defaults come from PositionInfo.
     */
    private fun requestPosition(completer: Completer<Result<List<PositionInfo>>>) =
        ConnectionHelper.requestEmitter.build()
            .frameId(2605)
            .pageId(1808)
            .inBackground(true)
            .requestWithHandler(completer) { struct: StuffBaseStruct ->
                val resultList = mutableListOf<PositionInfo>()
                if (struct is StuffTableStruct) {
                    /**
                     * The stockholder column id comes from an integer resource and is read once
                     * per reply. When it is -1, no column is configured and accountType keeps its
                     * default.
                     */
                    val accountTypeId = Utils.getContext().resources.getInteger(
                        R.integer.wt_capital_oem_position_stockholder_field_id
                    )
                    for (i in 0 until struct.row) {
                        val stockPosition = PositionInfo()

                        // struct.getData(2102) here is the table's own one-argument getData. A
                        // missing column or short row therefore keeps the existing field value,
                        // rather than the empty string the two-argument extension returns.
                        stockPosition.stockCode =
                            struct.getData(2102)?.getOrNull(i) ?: stockPosition.stockCode
                        stockPosition.stockName =
                            struct.getData(2103)?.getOrNull(i) ?: stockPosition.stockName
                        stockPosition.market =
                            OEMCapitalUtils.findTradeMarketType(struct.getData(2167, i))
                        stockPosition.openPrice =
                            struct.getData2Double(2125, i, stockPosition.openPrice)
                        stockPosition.lossValue =
                            struct.getData2Double(2147, i, stockPosition.lossValue)
                        // Accepts both "12.5%" and "12.5", giving 12.5 either way. A missing or
                        // unreadable value keeps the default.
                        stockPosition.latestValue =
                            struct.getData2PercentageDouble(3616, i)
                                ?: stockPosition.latestValue
                        stockPosition.dailyRatio =
                            struct.getData2Double(2117, i, stockPosition.dailyRatio)
                        stockPosition.dailyChange2 =
                            struct.getData2Double(2121, i, stockPosition.dailyChange2)
                        stockPosition.costValue =
                            struct.getData2Double(2122, i, stockPosition.costValue)
                        stockPosition.marketPrice =
                            struct.getData2Double(2234, i, stockPosition.marketPrice)
                        stockPosition.marketValue =
                            struct.getData2Double(2124, i, stockPosition.marketValue)
                        // symbolCode is the market code as text, or empty when toMarketCode gives
                        // null for this market.
                        stockPosition.symbolCode =
                            StockMarketConverter.toMarketCode(stockPosition.market)?.toString() ?: ""

                        // tradeTag is symbolCode[stockCode]. For symbolCode "X" and stockCode
                        // "600000" it is "X[600000]", and with no market code it is "[600000]".
                        stockPosition.tradeTag = stockPosition.symbolCode + "[" + stockPosition.stockCode + "]"
                        if (accountTypeId != -1) {
                            stockPosition.accountType = struct.getData(accountTypeId, i) ?: ""
                        }
                        resultList.add(stockPosition)
                    }
                }
                completer.set(
                    Result.success(
                        data = resultList
                    )
                )
            }

    /**
     * Sends a serialized param 20230 = "V1.0" with encrypt(true). The row mapping matches
     * requestPosition except for the market helper and the extra lastValue, accountId and
     * exchangeCode fields.
     */
    private fun requestMarginPosition(completer: Completer<Result<List<PositionInfo>>>) {
    val url = ConnectionHelper.newRequestParam()
        .addParam(20230, "V1.0")
        .serialize()
    ConnectionHelper.requestEmitter.build()
        .frameId(2860)
        .pageId(2010)
        .requestText(url)
        .inBackground(true)
        .encrypt(true)
        .requestWithHandler(completer) { struct: StuffBaseStruct ->
            val resultList = mutableListOf<PositionInfo>()
            if (struct is StuffTableStruct) {
                /**
                 * Reads the margin stockholder resource, the same one
                 * requestMarginHistoryTradeReport uses.
                 */
                val accountTypeId = Utils.getContext().resources.getInteger(
                    R.integer.wt_capital_oem_margin_position_stockholder_field_id
                )
                for (i in 0 until struct.row) {
                    val stockPosition = PositionInfo()

                    stockPosition.stockCode =
                        struct.getData(2102)?.getOrNull(i) ?: stockPosition.stockCode
                    stockPosition.stockName =
                        struct.getData(2103)?.getOrNull(i) ?: stockPosition.stockName
                    stockPosition.market =
                        OEMCapitalUtils.resolveTradeMarketType(struct.getData(2167, i))
                    stockPosition.openPrice =
                        struct.getData2Double(2125, i, stockPosition.openPrice)
                    stockPosition.lossValue =
                        struct.getData2Double(2147, i, stockPosition.lossValue)
                    stockPosition.latestValue =
                        struct.getData2PercentageDouble(3616, i)
                            ?: stockPosition.latestValue
                    stockPosition.dailyRatio =
                        struct.getData2Double(2117, i, stockPosition.dailyRatio)
                    stockPosition.lastValue =
                        struct.getData2Double(2164, i, stockPosition.lastValue)
                    stockPosition.dailyChange2 =
                        struct.getData2Double(2121, i, stockPosition.dailyChange2)
                    stockPosition.costValue =
                        struct.getData2Double(2122, i, stockPosition.costValue)
                    stockPosition.marketValue =
                        struct.getData2Double(2124, i, stockPosition.marketValue)
                    stockPosition.marketPrice =
                        struct.getData2Double(2234, i, stockPosition.marketPrice)
                    // accountId and exchangeCode fall back to the PositionInfo defaults when their
                    // column or row is missing.
                    stockPosition.accountId =
                        struct.getData(2236)?.getOrNull(i) ?: stockPosition.accountId
                    stockPosition.exchangeCode =
                        struct.getData(2238)?.getOrNull(i) ?: stockPosition.exchangeCode
                    stockPosition.symbolCode =
                        StockMarketConverter.toMarketCode(stockPosition.market)?.toString() ?: ""

                    stockPosition.tradeTag = stockPosition.symbolCode + "[" + stockPosition.stockCode + "]"
                    if (accountTypeId != -1) {
                        stockPosition.accountType = struct.getData(accountTypeId, i) ?: ""
                    }
                    resultList.add(stockPosition)
                }
            }
            completer.set(
                Result.success(
                    data = resultList
                )
            )
        }
    }

    /**
     * Sets neither inBackground nor autoRequest, unlike most other requests here. Reads only row 0
     * of each named column, and a NaN from a missing cell reaches the CapitalInfo setters as is.
     */
    private fun requestCapital(completer: Completer<Result<CapitalInfo>>) =
        ConnectionHelper.requestEmitter.build()
            .frameId(2601)
            .pageId(1807)
            .requestWithHandler(completer) { struct: StuffBaseStruct ->
                if (struct is StuffTableStruct) {
                    val capitalInfo = CapitalInfo().apply {
                        setTotalAndProfit(struct.getData2Double(36628, 0, Double.NaN))
                        setMarketValue(struct.getData2Double(36629, 0, Double.NaN))
                        setFrozenAndBalance(struct.getData2Double(36626, 0, Double.NaN))
                        setBalance(struct.getData2Double(36625, 0, Double.NaN))
                        setDailyProfit(struct.getData2Double(36623, 0, Double.NaN))
                        setCurrency(CurrencyType.CNY)

                        // Every column of the table is also copied into extraInfo. The copy starts
                        // from the object's current extraInfo map, so existing entries survive
                        // unless the table has the same key, in which case the row-0 value
                        // replaces them. A null first cell is stored as an empty string.
                        struct.dataTable?.let { tableData ->
                            val extraInfo = LinkedHashMap(extraInfo)
                            tableData.forEach { (key, value) ->
                                if (key != null && value != null) {
                                    extraInfo[key] = value[0] ?: ""
                                }
                            }
                            setExtraInfo(extraInfo)
                        }
                    }
                    completer.set(
                        Result.success(data = capitalInfo)
                    )
                } else {
                    // Any other struct type fails the future with Result.error() instead of
                    // producing an empty CapitalInfo.
                    completer.set(Result.error())
                }
            }

    private fun requestStockInfo(
        stockParams: List<StockParam>,
        capitalRuleConfig: CapitalTaskConfig?,
        completer: Completer<Result<List<StockInfo>>>
    ) {
        // resolveStockMarkets returns only after markets are resolved, because its resolver runs
        // synchronously and waits on a latch. The get() below therefore does not wait any further.
        val resolveStockMarketsFuture = resolveStockMarkets(stockParams)
        // Cancelling the outer future cancels the market lookup future through the main executor.
        completer.addCancellationListener(
            Runnable {
                resolveStockMarketsFuture.cancel(true)
            },
            GlobalExecutor.mainExecutor
        )
        val infoList = resolveStockMarketsFuture.get()
        // The resolved list keeps the input order of stockParams, with markets filled in where
        // found. A stock still without a valid market is sent with market -1.
        val searchStockListText = buildStockListQuery(infoList)
        ConnectionHelper.requestEmitter.build()
            .frameId(capitalRuleConfig?.refreshInterval ?: 2250)
            .pageId(1307)
            .inBackground(true)
            .requestText(searchStockListText)
            .requestWithHandler(completer) {
                // Only a table reply is parsed into quotes. Any other reply fails the future with
                // Result.error().
                if (it is StuffTableStruct) {
                    completer.set(Result.success(data = parseStockInfos(it)))
                } else {
                    completer.set(Result.error())
                }
            }
    }

    /**
     * The returned future is already complete when this returns, since requestMarket runs inside
     * getFuture and blocks until its batches finish.
     */
    private fun resolveStockMarkets(stockParams: List<StockParam>): Future<List<EQBasicStockInfo>> {
        return CallbackToFutureAdapter.getFuture {
            requestMarket(stockParams, it)
        }
    }

    /**
     * Returns the Boolean from completer.set, which getFuture keeps as the future's tag.
     * HXStorageService is asked first, and only stocks it leaves null or empty are searched
     * remotely. The filter keeps the same objects, so markets set on batch items also appear in
     * infoList.
     */
    private fun requestMarket(
        stockParams: List<StockParam>, completer: Completer<List<EQBasicStockInfo>>
    ): Boolean {
        val infoList = stockParams.map {
            EQBasicStockInfo(it.symbolName, it.symbol)
        }
        infoList.forEach {
            it.mMarket = HXStorageService.resolveMarket(it)
        }
        val requestInfoList = infoList.filter {
            it.mMarket.isNullOrEmpty()
        }
        // When storage knew every market, no request is sent and the future completes at once with
        // infoList.
        if (requestInfoList.isEmpty()) {
            return completer.set(infoList)
        }
        // Markets unknown to local storage are queried in batches of 50 codes, then awaited together
        val splitSize = 50
        // This is ceiling division. For example, 120 unresolved codes give (120 + 49) / 50 = 3
        // requests, covering indices 0 to 50, 50 to 100 and 100 to 120.
        val requestCount = (requestInfoList.size + splitSize - 1) / splitSize
        // One count per batch. Each handler counts down whether or not its reply was a table, so a
        // non-table reply only leaves that batch's markets unset.
        val countDownLatch = CountDownLatch(requestCount)
        for (batchIndex in 0 until requestCount) {
            val start = maxOf(batchIndex * splitSize, 0)
            val end = minOf((batchIndex + 1) * splitSize, requestInfoList.size)
            // subList is a view of requestInfoList, and its items are the same objects held in
            // infoList.
            val batchList = requestInfoList.subList(start, end)
            val searchStockListText = buildSearchStockList(batchList)
            ConnectionHelper.requestEmitter.build()
                .frameId(8004)
                .pageId(8005)
                .inBackground(true)
                .requestText(searchStockListText)
                .requestWithHandler(completer) { struct ->
                    if (struct is StuffTableStruct) {
                        val stockInfoList = parseStockInfoList(struct)
                        /**
                         * Results are grouped by code, since one code can come back for several
                         * markets.
                         */
                        val map = mutableMapOf<String, MutableList<EQBasicStockInfo>>()
                        stockInfoList.forEach {
                            map.getOrPut(it.mStockCode) {
                                mutableListOf()
                            }.add(it)
                        }
                        /**
                         * For each requested stock, every candidate with the same code is tested.
                         * A candidate is accepted when the normalized names are equal or
                         * matchStockMarket accepts its market. A later accepted candidate
                         * overwrites an earlier one, so the last match wins.
                         */
                        batchList.forEach {
                            // A code with no search result keeps its empty market.
                            val stockList = map[it.mStockCode] ?: return@forEach
                            stockList.forEach inner@{ stockInfo ->
                                val matchName = OEMCapitalUtils.normalizeStockName(it.mStockName)
                                val stockName = OEMCapitalUtils.normalizeStockName(stockInfo.mStockName)
                                if (TextUtils.equals(matchName, stockName) || matchStockMarket(
                                        it.mStockCode, it.mTradeMarket, stockInfo.mMarket
                                    )
                                ) {
                                    it.mMarket = stockInfo.mMarket
                                }
                            }
                        }
                    }
                    countDownLatch.countDown()
                }
        }
        // Blocks the thread running requestMarket until every batch handler has counted down. The
        // latch also makes the markets written by those handlers visible here before infoList is
        // returned.
        countDownLatch.await()
        return completer.set(infoList)
    }

    /**
     * Joins codes with commas, so codes 600000 and 000001 give "search_stock_list=600000,000001".
     * requestMarket only calls this with non-empty batches.
     */
    private fun buildSearchStockList(stockList: List<EQBasicStockInfo>): String {
        return buildString {
            append("search_stock_list=")
            stockList.forEachIndexed { index, stockInfo ->
                append(stockInfo.mStockCode)
                if (index != stockList.lastIndex) {
                    append(",")
                }
            }
        }
    }

    /**
     * Sends param 20230 = "V1.0" encrypted and expects a StuffCtrlStruct, not a table.
     */
    private fun requestMarginCapital(completer: Completer<Result<CapitalInfo>>) {
        val params = ConnectionHelper.newRequestParam()
            .addParam(20230, "V1.0")
        val url = params.serialize()
        ConnectionHelper.requestEmitter.build()
            .frameId(2832)
            .pageId(2100)
            .requestText(url)
            .encrypt(true)
            .requestWithHandler(completer) { struct: StuffBaseStruct ->
                if (struct is StuffCtrlStruct) {
                    /**
                     * Each value is parsed from a control's content string. Null or unparsable
                     * text becomes NaN.
                     */
                    val capitalInfo = CapitalInfo().apply {
                        setTotalAndProfit(
                            struct.getCtrlContent(36876)?.toDoubleOrNull()
                                ?: Double.NaN)
                        setMarketValue(
                            struct.getCtrlContent(36912)?.toDoubleOrNull()
                                ?: Double.NaN)
                        setFrozenAndBalance(
                            struct.getCtrlContent(36881)?.toDoubleOrNull()
                                ?: Double.NaN)
                        // Balance uses control 36883 when it parses as a number, otherwise 36904,
                        // otherwise NaN.
                        setBalance(struct.getCtrlContent(36883)?.toDoubleOrNull()
                            ?: struct.getCtrlContent(36904)
                                ?.toDoubleOrNull() ?: Double.NaN)
                        setDailyProfit(
                            struct.getCtrlContent(36903)
                                ?.toDoubleOrNull()
                                ?: Double.NaN)
                        setCurrency(CurrencyType.CNY)
                    }
                    completer.set(Result.success(data = capitalInfo))
                } else {
                    completer.set(Result.error())
                }
            }
    }

    private fun requestMarginHistoryTradeReport(
        startTime: String,
        endTime: String,
        isToday: Boolean,
        completer: Completer<Result<List<TradeReportInfo>>>
    ) {
        val params = ConnectionHelper.newRequestParam()
            .addParam(36633, startTime)
            .addParam(36634, endTime)
            .addParam(20230, "V1.0")
        // Only the history variant sets request type CTRL 2026. The today variant sends just the
        // dates and the version param.
        if (!isToday) {
            params.setRequestType(RequestParam.ReqType.CTRL, 2026)
        }
        val url = params.serialize()
        ConnectionHelper.requestEmitter.build()
            .frameId(2867)
            .pageId(2014)
            .requestText(url)
            .inBackground(true)
            .autoRequest(false)
            .encrypt(true)
            .requestWithHandler(completer) { struct: StuffBaseStruct ->
                val resultList = mutableListOf<TradeReportInfo>()
                if (struct is StuffTableStruct) {
                    /**
                     * The stockholder column id comes from the margin resource. When it is -1,
                     * every row's stockHolder stays empty.
                     */
                    val stockHolderId = Utils.getContext().resources.getInteger(
                        R.integer.wt_capital_oem_margin_position_stockholder_field_id
                    )
                    for (i in 0 until struct.row) {
                        val stockCode =
                            struct.getData(2102, i)
                        val stockName =
                            struct.getData(2103, i)
                        val market =
                            OEMCapitalUtils.resolveTradeMarketType(struct.getData(2167, i))
                        val actionType =
                            OEMCapitalUtils.parseActionType(struct.getData(2109, i))
                        val dealAmount =
                            struct.getData2Double(2129, i, Double.NaN)
                        val dealPrice =
                            struct.getData2Double(2128, i, Double.NaN)
                        val dealTime =
                            struct.getData(2142, i)
                        val orderNum = struct.getData(2135, i)
                        val tradeBalance =
                            struct.getData2Double(2131, i, Double.NaN)
                        // Empty when no stockholder column is configured or the cell is missing.
                        var stockHolder = ""
                        if (stockHolderId != -1) {
                            stockHolder = struct.getData(stockHolderId, i) ?: ""
                        }
                        val tradeReportInfo = TradeReportInfo(
                            stockCode,
                            stockName,
                            actionType,
                            market,
                            dealPrice,
                            dealAmount,
                            tradeTime = dealTime,
                            orderNo = orderNum,
                            stockHolder = stockHolder,
                            tradeAmount = tradeBalance
                        )
                        resultList.add(tradeReportInfo)
                    }
                }
                // Like the other reports, a non-table reply completes successfully with an empty
                // list.
                completer.set(Result.success(data = resultList))
            }
    }

    /**
     * Runs for each reply delivered to a subscription's registered handler. Replies that are not
     * tables are dropped without calling the callback. A table yields one SubscribeStockInfo per
     * row, keyed by the topic bigMarket[symbol].
     */
    private fun onStockSubscribeUpdate(
        struct: StuffBaseStruct,
        callback: (List<SubscribeStockInfo>) -> Unit
    ) {
        if (struct is StuffTableStruct) {
            val stockInfoList = parseStockInfos(struct)
            val subscribeStockList = stockInfoList.map {
                SubscribeStockInfo(
                    topic = formatStockKey(
                        it.bigMarket, it.symbol
                    ), lastPrice = it.lastPrice, preClosePrice = it.preClosePrice
                )
            }
            callback(subscribeStockList)
        }
    }

    /**
     * Each row becomes one EQBasicStockInfo, built from columns 55, 4 and 2 in that argument order
     * and read by row index.
     */
    private fun parseStockInfoList(struct: StuffTableStruct): List<EQBasicStockInfo> {
        return mutableListOf<EQBasicStockInfo>().apply {
            val stockCodeList = struct.getData(4)
            val stockNameList = struct.getData(55)
            val bigMarketList = struct.getData(2)
            for (i in 0 until struct.row) {
                add(
                    EQBasicStockInfo(
                        stockNameList[i], stockCodeList[i], bigMarketList[i]
                    )
                )
            }
        }
    }

    /**
     * Shared by requestStockInfo and subscription replies. Each row's column 34338 is converted to
     * a market type and then to a market code string, which is empty when there is none. Prices
     * default to NaN when missing.
     */
    private fun parseStockInfos(struct: StuffTableStruct): List<StockInfo> {
        val stockInfoList = mutableListOf<StockInfo>()
        for (index in 0 until struct.row) {
            val smallMarket = struct.getData(34338, index)
            val marketType = StockMarketConverter.toMarketType(smallMarket)
            val market = StockMarketConverter.toMarketCode(marketType)?.toString() ?: ""
            val stockCode = struct.getData(4, index)
            val stockName = struct.getData(55, index)
            val lastPrice = struct.getData2Double(10, index, Double.NaN)
            val underlyingAssetPrice =
                struct.getData2Double(6, index, Double.NaN)
            val dailyProfit =
                struct.getData2Double(8, index, Double.NaN)
            val gainPercentage = struct.getData2Double(
                9, index, Double.NaN
            )
            val buyNodeList = OEMCapitalUtils.buildBSNodes(struct, buyNodeFieldIds)
            val sellNodeList = OEMCapitalUtils.buildBSNodes(struct, sellNodeFieldIds)
            stockInfoList.add(
                StockInfo(
                    stockCode, stockName, marketType, market, smallMarket, lastPrice, underlyingAssetPrice, dailyProfit, gainPercentage, buyNodeList, sellNodeList
                )
            )
        }
        return stockInfoList
    }

    /**
     * Codes and markets go into two parallel pipe-separated lists, in the same order, so the n-th
     * market belongs to the n-th code.
     */
    private fun buildStockListQuery(stockInfoList: List<EQBasicStockInfo>): String {
        val stockCodeList = StringBuffer()
        val stockMarketList = StringBuffer()
        stockInfoList.forEachIndexed { index, stockInfo ->
            val stockCode = stockInfo.mStockCode
            // A market that isMarketIdValiable rejects is sent as -1.
            val market = if (stockInfo.isMarketIdValiable()) stockInfo.mMarket else "-1"
            stockCodeList.append(stockCode)
            stockMarketList.append(market)
            if (index != stockInfoList.lastIndex) {
                stockCodeList.append("|")
                stockMarketList.append("|")
            }
        }

        // Empty input gives an empty string. For codes A and B with markets M and a rejected one,
        // the result is "stocklist=A|B\r\nmarketlist=M|-1\r\nrowcount=2".
        return if (stockCodeList.isNotEmpty() && stockMarketList.isNotEmpty()) {
            StringBuffer().append("stocklist=").append(stockCodeList).append("\r\n")
                .append("marketlist=").append(stockMarketList).append("\r\n").append("rowcount=")
                .append(stockInfoList.size).toString()
        } else {
            ""
        }
    }

    /**
     * formatStockKey("X", "600000") gives "X[600000]", the same bracket form as a position's
     * tradeTag.
     */
    private fun formatStockKey(bigMarket: String, stockCode: String): String {
        return "$bigMarket[$stockCode]"
    }
    /**
     * Called only from the Closeable that subscribeStocks returns.
     */
    private fun removeCallback(id: Int)  {
        ConnectionHelper.queueManagement.remove(id)
    }

    /**
     * Delegates to StockMarketUtils.isCodeInMarketGroup with the stock's code, its trade market
     * and the candidate quote market.
     */
    private fun matchStockMarket(stockCode: String, tradeMarket: String, hqMarket: String): Boolean {
        return StockMarketUtils.isCodeInMarketGroup(stockCode, tradeMarket, hqMarket)
    }

    /**
     * The member getData(fieldCode) gives the whole column. A missing column, an index past its
     * end, or text that is not a number all yield defaultValue, so "abc" with a NaN default gives
     * NaN.
     */
    private fun StuffTableStruct.getData2Double(fieldCode: Int, index: Int, defaultValue: Double): Double {
        return getData(fieldCode)?.getOrNull(index)?.toDoubleOrNull() ?: defaultValue
    }

    /**
     * Same lookup as above but returns the raw text, which is empty when the column or row is
     * missing, so names and codes are never null.
     */
    private fun StuffTableStruct.getData(fieldCode: Int, index: Int): String {
        return getData(fieldCode)?.getOrNull(index) ?: ""
    }

    /**
     * Every % sign is removed before parsing, so "-3.2%" gives -3.2. A missing or unparsable cell
     * gives null, so callers keep their own default.
     */
    private fun StuffTableStruct.getData2PercentageDouble(fieldCode: Int, index: Int): Double? {
        val value = getData(fieldCode)?.getOrNull(index)
        return if (value != null && value.contains("%")) {
            value.replace("%", "").toDoubleOrNull()
        } else {
            value?.toDoubleOrNull()
        }
    }

}
