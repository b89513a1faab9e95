/*
 * Implements the base OEM data source for stock trade screens. Each query wraps a callback-based
 * trade server request in a Future through CallbackToFutureAdapter. Each request first registers a
 * response listener with QueueManagement, then sends through ConnectionHelper with that listener's
 * instance id. Cancelling the Future unregisters the listener. Market codes are resolved through a
 * market search with a timeout, and price types are cached per login account in one
 * companion-level center shared by all instances. Subclasses supply only the stock-detail request,
 * which receives the resolved market id.
 */
package com.evtanix.component.wt.transaction.base.datasource

import android.content.Context
import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.common.util.concurrent.ListenableFuture
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.android.util.StockMarketUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateConfig
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.transaction.base.bean.OEMStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.isInvalidPrice
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.AvailableOrderAmountConvertor
import com.evtanix.component.wt.transaction.base.datasource.bean.OEMAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.QueryAmountParam
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.base.datasource.bean.StockUnit
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.TransactionCommon
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.errorFailure
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.batch.BatchStockParam
import com.evtanix.component.wt.transaction.holding.batch.BatchTransactionConfirmResult
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.database.db.converter.Converter
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.HXStorageService
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Vector
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses fix the request parameter type and the stock-detail result type, and must implement
 * sendStockDetailedInfoRequest. Every other ITransactionDataSource query shown here already has an
 * OEM default.
 */
abstract class OEMBaseTransactionDataSource<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo>(
    var wtLegacyService: IWtLegacyService,
    @JvmField var appropriateService: IAppropriateService,
) : ITransactionDataSource<ReqParamType, RspStockInfo> {

    var kcbkzzTipCenter: KCBKZZTipCenter = KCBKZZTipCenter.instance

    @JvmField
    var hsgzFundOccupationDayCenter: HSGZFundOccupationDayCenter =
        HSGZFundOccupationDayCenter.instance

    override fun startAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: ((Boolean) -> Unit)?
    ): Job {
        // A fresh AppropriateConfig is created on every call, and the returned Job comes straight
        // from the appropriate service.
        return appropriateService.evaluateAppropriate(
            context,
            tradeInfo,
            appropriateConfig = AppropriateConfig.create(),
            beforeExtendTaskList = beforeExtendTaskList,
            afterExtendTaskList = afterExtendTaskList,
            onFailed = onFailed,
            onSuccess = onSuccess
        )
    }

    //<editor-fold defaultstate="uncollapsed" desc="OEM接口实现">

    override fun queryShareHolderAccount(transactionMarket: TransactionMarket): Future<Result<ShareHolderAccount>> {
        // The shareholder account lookup has no OEM request; the Future is completed immediately
        // with an error result.
        return CallbackToFutureAdapter.getFuture { completer ->
            completeWithFailedShareHolderAccountQuery(completer)
        }
    }

    override fun queryShareHolderAccounts(transactionMarket: TransactionMarket): Future<Result<List<ShareHolderAccount>>> {
        // Completes immediately with a successful empty list, so callers see "no accounts" rather
        // than a failure.
        return CallbackToFutureAdapter.getFuture { completer ->
            completeWithEmptyList(completer)
        }
    }

    /**
     * Resolves the market id through queryMarketCode. A timeout (null) becomes an empty string, so
     * this Future always completes as success, possibly with "".
     */
    override fun queryStockId(stockCode: String, stockName: String, transactionMarket: TransactionMarket): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val futureTask = queryMarketCode(stockCode, stockName, transactionMarket)
            // The listener runs on the request executor once queryMarketCode settles, so get()
            // does not block here.
            futureTask.addListener({
                completer.set(Result.success(data = futureTask.get() ?: ""))
            }, TransactionCommon.requestExecutor)
        }
    }

    /**
     * Completes with the market id of the best matching search result, with "" when the search
     * finds no match, or with null after 10 seconds without a reply.
     */
    fun queryMarketCode(stockCode: String, stockName: String, sourceTradeMarket: TransactionMarket): ListenableFuture<String> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val completed = AtomicBoolean(false)
            // 10 秒内未返回则以 null 结束
            val timeOutTask = Runnable {
                // The completed flag lets only the first of the timeout and the search reply set
                // the completer; the later one does nothing.
                if (!completed.get()) {
                    completer.set(null)
                    completed.set(true)
                }
            }
            // The timeout is armed before the search starts, so a slow search is always bounded by
            // the 10000 ms delay.
            GlobalHandler.postDelayed(timeOutTask, 10000L)
            val stockInfo = EQBasicStockInfo(stockName, stockCode)
            stockInfo.mTradeMarket = sourceTradeMarket.tradeMarket
            // The search callback removes the pending timeout first, so a reply that arrives in
            // time cancels the null completion.
            SingleStockMarketNetworkClient(stockInfo, true) { vector ->
                GlobalHandler.removeCallbacks(timeOutTask)
                if (!completed.get()) {
                    completed.set(true)
                    val tradeMarket = sourceTradeMarket.tradeMarket
                    val matchedInfo = findMatchedStockInfo(stockCode, stockName, tradeMarket, vector!!)
                    completer.set(matchedInfo?.mMarket ?: "")
                }
            }
        }
    }

    /**
     * Picks one entry from the search results, returning null only when the list is empty. When
     * nothing matches, it falls back to the first entry after sorting.
     */
    fun findMatchedStockInfo(
        stockCode: String,
        stockName: String,
        stockTradeMarket: String?,
        vector: Vector<EQBasicStockInfo>
    ): EQBasicStockInfo? {
        if (vector.isEmpty()) {
            return null
        }
        // Sorts the caller's vector in place, so the sorted order also decides which entry is the
        // fallback and which of several matches wins.
        HXStorageService.sortStockList(vector)
        // 非 5 位代码时也按名称匹配
        val matchByName = stockCode.length != 5
        var matchedInfo = vector[0]
        for (item in vector) {
            // Stops at the first entry that matches either by code and market group or by name, so
            // earlier entries in the sorted order take priority.
            if (StockMarketUtils.isCodeInMarketGroup(stockCode, stockTradeMarket, item.mMarket) ||
                matchByName && TextUtils.equals(Converter.normalizeName(item.mStockName), Converter.normalizeName(stockName))
            ) {
                matchedInfo = item
                break
            }
        }
        return matchedInfo
    }

    override fun queryStockUnit(
        stockInfoParam: StockInfoParam,
        stockHolder: String,
        transactionDirection: TransactionDirection
    ): Future<Result<StockUnit>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completeWithFailedStockUnitQuery(completer)
        }
    }

    /**
     * Price types are requested first, and their result is not awaited. The detail request then
     * goes out either at once with a known market id, or after market resolution.
     */
    override fun queryStockDetailedInfo(
        param: StockInfoParam,
        priceType: BasePriceType,
        transactionDirection: TransactionDirection
    ): Future<Result<RspStockInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            // 预先加载价格类型
            queryPriceTypes(param)
            // A non-empty detailedHqMarketId skips the market search entirely.
            if (param.detailedHqMarketId.isNotEmpty()) {
                sendStockDetailedInfoRequest(param, priceType, param.detailedHqMarketId, transactionDirection, completer)
            } else {
                val futureTask = queryMarketCode(param.stockCode, param.stockName, param.transactionMarket)
                futureTask.addListener({
                    // When resolution times out, the subclass receives "" as the market id.
                    sendStockDetailedInfoRequest(param, priceType, futureTask.get() ?: "", transactionDirection, completer)
                }, TransactionCommon.requestExecutor)
            }
        }
    }

    /**
     * Returns the price types for the parameter's market. Requests from the server only when the
     * last login account differs from the account of the cached center.
     */
    override fun queryPriceTypes(param: StockInfoParam): Future<Result<List<BasePriceType>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val accountId = wtLegacyService.getLastLoginAccount()?.account
            // The cache is the companion field, so a center loaded by one data source instance
            // also serves every other instance for the same account.
            if (accountId == cachedPriceTypeCenter.account) {
                completer.set(Result.success(data = getPriceTypes(cachedPriceTypeCenter, param)))
            } else {
                request(
                    2682,
                    20501,
                    QueueManagement.getInstance().register { struct ->
                        when (struct) {
                            is StuffCtrlStruct -> {
                                // Control and text replies both build a new center bound to the
                                // current account and replace the shared cache before completing.
                                val center = MarketPriceTypeCenter(accountId)
                                center.updatePriceTypes(struct)
                                cachedPriceTypeCenter = center
                                completer.set(Result.success(data = getPriceTypes(center, param)))
                            }
                            is StuffTextStruct -> {
                                val center = MarketPriceTypeCenter(accountId)
                                center.updatePriceTypesFromText(struct)
                                cachedPriceTypeCenter = center
                                completer.set(Result.success(data = getPriceTypes(center, param)))
                            }
                            else -> completer.set(Result.error())
                        }
                    },
                    RequestParam().addParam(36020, 1).serialize(),
                    completer
                )
            }
        }
    }

    /**
     * Delegates the filtering to the center, using the parameter's market together with the
     * parameter itself.
     */
    fun getPriceTypes(marketPriceTypeCenter: MarketPriceTypeCenter, param: StockInfoParam): List<BasePriceType> {
        return marketPriceTypeCenter.getPriceTypesFor(param.transactionMarket, param)
    }

    /**
     * Sells read the amount locally from the stock detail; buys request it from the server with a
     * formatted price and a hex market code.
     */
    override fun queryAvailableOrderAmount(
        param: QueryAmountParam,
        stockDetailedInfo: RspStockInfo?
    ): Future<Result<AbsAvailableOrderAmount>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            if (param.direction == TransactionDirection.SELL) {
                // The sell path completes without any network request, using EMPTY when the detail
                // is not an OEMStockDetailedInfo.
                return@getFuture if (stockDetailedInfo is OEMStockDetailedInfo) {
                    completer.set(Result.success(data = stockDetailedInfo.getAvailableOrderAmount()))
                } else {
                    completer.set(Result.success(data = AbsAvailableOrderAmount.EMPTY))
                }
            }
            // An invalid price is rejected when price protection is on or when the order is a
            // limit order. A market order without protection may continue, and then sends "0.0" if
            // the price is null.
            if (param.price.isInvalidPrice() && (param.isProtectPriceEnable || !BasePriceType.run { param.priceType.isMarketOrder() })) {
                return@getFuture completer.set(Result.error())
            }
            // 市场代码以十六进制发送
            val marketCode = param.detailHqMarketId?.toIntOrNull()?.toString(16) ?: ""
            // The price is rounded half-up to priceDecimal places without exponent notation; for
            // example, 10.5 with two decimals becomes "10.50".
            val price = param.price?.let {
                BigDecimal(it.toString()).setScale(param.priceDecimal, RoundingMode.HALF_UP)
            }?.toPlainString() ?: "0.0"
            val requestParam = RequestParam()
                .setRequestType(RequestParam.ReqType.TYPE, 262144)
                .addParam(2127, price)
                .addExtension(RequestParam.ReqType.CTRL.value, 4492)
                .addExtension("mkcode", marketCode)
            // Only market orders carry the price type detail as an extra parameter.
            if (BasePriceType.run { param.priceType.isMarketOrder() }) {
                requestParam.addParam(36647, param.priceType.detail)
            }
            // A control reply is converted for the order direction; any other reply still
            // succeeds, with the default amount rather than an error.
            val instanceId = QueueManagement.getInstance().register { struct ->
                if (struct is StuffCtrlStruct) {
                    val amount = AvailableOrderAmountConvertor(param.direction).convert(struct)
                    completer.set(Result.success(data = amount))
                } else {
                    completer.set(Result.success(data = OEMAvailableOrderAmount.default))
                }
            }
            ConnectionHelper.getRequestEmitter().build()
                .frameId(2682)
                .pageId(1804)
                .requestText(requestParam.serialize())
                .putParam("isQueryRequest", true)
                .instanceId(instanceId)
                .tradeRequest(true)
                .request()
            // Cancelling the Future unregisters the listener so a late reply is not delivered to a
            // cancelled completer.
            completer.addCancellationListener(
                { QueueManagement.getInstance().remove(instanceId) },
                TransactionCommon.scopeCancelExecutor
            )
        }
    }

    /**
     * Implementations must eventually set the callback, including on failure, or the Future from
     * queryStockDetailedInfo never completes.
     */
    abstract fun sendStockDetailedInfoRequest(
        param: StockInfoParam,
        priceType: BasePriceType,
        detailedHqMarketId: String,
        transactionDirection: TransactionDirection,
        callback: Completer<Result<RspStockInfo>>
    )


    /**
     * Builds the batch request text and sends it to the confirm page; the JSON reply is parsed
     * into an overall result code plus a list of failed stocks.
     */
    override fun confirmBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern
    ): Future<Result<BatchTransactionConfirmResult>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val instanceId = QueueManagement.getInstance().register { struct ->
                if (struct is StuffResourceStruct) {
                    /**
                     * Only resource replies of type 5 that have a buffer carry the result JSON;
                     * every other reply becomes an error.
                     */
                    if (struct.type == 5 && struct.buffer != null) {
                        // The buffer is decoded as GBK, and leading and trailing characters up to
                        // and including space are trimmed before the JSON is parsed.
                        val text = String(struct.buffer, Charset.forName("GBK")).trim { it <= ' ' }
                        val result = parseBatchTransactionConfirmResult(text)
                        completer.set(Result.success(data = result))
                        return@register
                    }
                    completer.set(Result.error())
                } else {
                    completer.set(Result.error())
                }
            }
            val builder = StringBuilder()
            val defaultValue = "--"
            // Each stock becomes "code_holder_market_quantity_price_pattern" followed by "|", with
            // "--" for a missing price. For example, two stocks give
            // "a_h_m_100_10.5_P|b_h_m_200_--_P|".
            params.joinTo(builder, "|", postfix = "|") {
                "${it.stockCode}_${it.stockHolder}_${it.tradeMarketId}_${it.quantity}_${it.price ?: defaultValue}_${batchPattern}"
            }
            // The count parameter carries params.size, which must agree with the number of
            // "|"-terminated entries in the joined text.
            val requestParam = RequestParam().setRequestType(RequestParam.ReqType.CTRL, 2002).addParam(2103, params.size)
            request(2605, 25101, instanceId, requestParam.addParam(2102, builder.toString()).serialize(), completer)
        }
    }

    /**
     * Sends the same batch text as confirmBatch, but to the submit page. It completes with a short
     * summary of stock names, or with an error.
     */
    override fun submitBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern
    ): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val instanceId = QueueManagement.getInstance().register { struct ->
                when (struct) {
                    is StuffResourceStruct -> {
                        if (struct.type == 5 && struct.buffer != null) {
                            val text = String(struct.buffer, Charset.forName("GBK")).trim { it <= ' ' }
                            // A reply that cannot be parsed still succeeds, but its data is null.
                            val result = parseBatchTransactionResult(text)
                            completer.set(Result.success(data = result))
                            return@register
                        }
                        completer.set(Result.error())
                    }
                    is StuffTextStruct -> completer.set(Result.error(errorMessage = struct.content))
                    else -> completer.set(Result.error())
                }
            }
            val builder = StringBuilder()
            val defaultValue = "--"
            params.joinTo(builder, "|", postfix = "|") {
                "${it.stockCode}_${it.stockHolder}_${it.tradeMarketId}_${it.quantity}_${it.price ?: defaultValue}_${batchPattern}"
            }
            val requestParam = RequestParam().setRequestType(RequestParam.ReqType.CTRL, 2002).addParam(2103, params.size)
            request(2605, 25100, instanceId, requestParam.addParam(2102, builder.toString()).serialize(), completer)
        }
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="公共逻辑">

    /**
     * 拼接前三只股票名称，超过三只时追加总数提示
     */
    fun parseBatchTransactionResult(jsonString: String): String? {
        // Malformed JSON is logged and yields null rather than an exception.
        val jsonObject = try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            Logger.e(e)
            return null
        }
        val stockArray = jsonObject.optJSONArray("stockArr") ?: return null
        val builder = StringBuilder()
        // Names are joined with "、". The loop stops right after appending the item at index 2, and
        // null entries are skipped without adding a separator.
        for (i in 0 until stockArray.length()) {
            val item = stockArray.optJSONObject(i)
            if (item != null) {
                builder.append(item.optString("gpmc")).append("、")
                if (i == 2) {
                    break
                }
            }
        }
        // For example, five stocks A to E give "A、B、C、". The more-stocks text formatted with 5 is
        // appended, and then the trailing "、" before that text is removed.
        return if (stockArray.length() > 3) {
            val length = builder.length
            builder.append(
                Utils.getContext().getString(R.string.hx_wt_transaction_withdrawal_more_stock_text, stockArray.length())
            ).removeRange(length - 1, length).toString()
        } else {
            // Returns null when no entries were usable; otherwise only the final separator is
            // dropped.
            if (builder.isEmpty()) {
                return null
            }
            builder.substring(0, builder.length - 1)
        }
    }

    /**
     * Falls back to result code 2 with no failed stocks when the JSON is malformed or has no
     * stockArr.
     */
    fun parseBatchTransactionConfirmResult(jsonString: String): BatchTransactionConfirmResult {
        val jsonObject = try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            Logger.e(e)
            return BatchTransactionConfirmResult(2, emptyList())
        }
        val stockArray = jsonObject.optJSONArray("stockArr") ?: return BatchTransactionConfirmResult(2, emptyList())
        // Only "1", "2" and "3" are kept as result codes; a missing or unknown wtResult becomes 2.
        val result = when (jsonObject.optString("wtResult", "2")) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            else -> 2
        }
        // 收集 code 不为 0 的股票信息
        val failedList = ArrayList<String>()
        for (i in 0 until stockArray.length()) {
            val item = stockArray.optJSONObject(i)
            // Any entry whose code is not exactly "0", including one with no code, is listed as
            // "name:reason".
            if (item != null && item.optString("code") != "0") {
                failedList.add(item.optString("gpmc") + ":" + item.optString("mcjg"))
            }
        }
        return BatchTransactionConfirmResult(result, failedList)
    }

    /**
     * Sends one trade request for an already registered listener and ties that listener's removal
     * to cancellation of the callback. The instanceId must come from QueueManagement.register
     * before this call.
     */
    fun <T> request(frameId: Int, pageId: Int, instanceId: Int, requestText: String = "", callback: Completer<T>) {
        ConnectionHelper.getRequestEmitter().build()
            .frameId(frameId)
            .pageId(pageId)
            .requestText(requestText)
            .instanceId(instanceId)
            .tradeRequest(true)
            .request()
        callback.addCancellationListener(
            { QueueManagement.getInstance().remove(instanceId) },
            TransactionCommon.scopeCancelExecutor
        )
    }

    //</editor-fold>

    companion object {
        const val PRIMARY_FUNC_ID = 3016
        const val SECONDARY_FUNC_ID = 3020
        const val TERTIARY_FUNC_ID = 3047
        const val QUATERNARY_FUNC_ID = 3004
        const val QUINARY_FUNC_ID = 3006

        /**
         * 缓存的价格类型中心
         */
        @JvmField
        var cachedPriceTypeCenter: MarketPriceTypeCenter = MarketPriceTypeCenter.center

        /**
         * Shared OEM defaults: the shareholder account and stock unit queries always fail, and the
         * account list query always succeeds with an empty list.
         */
        private fun completeWithEmptyList(completer: Completer<Result<List<ShareHolderAccount>>>) =
            completer.set(Result.success(data = emptyList<ShareHolderAccount>()))

        private fun completeWithFailedShareHolderAccountQuery(completer: Completer<Result<ShareHolderAccount>>) =
            completer.set(Result.error())

        private fun completeWithFailedStockUnitQuery(completer: Completer<Result<StockUnit>>) =
            completer.set(Result.error())
    }
}
