/*
 * A capital run fetches capital, positions and trade reports in parallel, then asks for quotes of
 * the held stocks. It feeds all four into calculateResult and writes the results back into the
 * CapitalInfo and PositionInfo objects before notifying the listener. dump reuses the same run
 * with a callback at each stage. The position-only queries reuse calculateResult with an empty
 * CapitalInfo and no trade reports. The config fields are shared by every run and read only when
 * quotes are requested or a calculation config is built. The subscription field and close() share
 * one lock.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.assets.shared.CHACCalcConfig
import com.evtanix.component.assets.shared.CHACChiCang
import com.evtanix.component.assets.shared.CHACHangQing
import com.evtanix.component.assets.shared.CHACLiuShui
import com.evtanix.component.assets.shared.CHACResult
import com.evtanix.component.assets.shared.CHACZiJin
import com.evtanix.component.assets.shared.HACLiuShuiType
import com.evtanix.component.assets.shared.HACOCAssetsCalculate
import com.evtanix.component.base.Result
import com.evtanix.component.wt.capital.config.CapitalRuleConfig
import com.evtanix.component.wt.capital.config.CapitalServiceConfig
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.data.IRepository
import com.evtanix.component.wt.capital.debug.DumpHandler
import com.evtanix.component.wt.capital.debug.IDumpListener
import com.evtanix.component.wt.capital.model.ActionType
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.StockParam
import com.evtanix.component.wt.capital.model.TradeReportInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.Closeable

/**
 * One capital query: capital, positions and today's trade reports from the repository, quotes for
 * the held stocks, the assets calculation over them (HACOCAssetsCalculate) and, when asked, the quote
 * subscription that recalculates on every push. Requests run on an IO scope, listeners are called on
 * Main. close() cancels the scope and the subscription.
 *
 * Position slots follow the data sources: marketValue holds the last price, openPrice the market
 * value, costValue the profit, latestValue the profit ratio, dailyRatio the quantity and
 * marketPrice the cost price. The calculation reads those and writes the real-time values to
 * positionQty, prevClose, lastValue and todayAvailable (see the margin conversion in PositionInfoKt,
 * which reads the calculated values back from those slots).
 */
class CapitalTask(val repository: IRepository) {

    /**
     * SupervisorJob keeps one failing child from cancelling the others; once close() cancels the
     * scope, coroutines launched on it no longer run, including listener calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * serviceConfig changes only through applyServiceConfig; ruleConfig and taskConfig are
     * replaced by every queryCapital and are read while a run is in progress, so a newer query's
     * configs also reach older runs.
     */
    private var serviceConfig: CapitalServiceConfig? = null
    private var ruleConfig: CapitalRuleConfig? = null
    private var taskConfig: CapitalTaskConfig? = null

    /**
     * At most one live quote subscription is held; runCapital swaps it and close() drops it under
     * the same lock.
     */
    private var subscription: Closeable? = null

    fun applyServiceConfig(config: CapitalServiceConfig) {
        serviceConfig = config
    }

    fun close() {
        // The lock pairs with the swap in runCapital, so a subscription made while closing is
        // closed rather than kept.
        synchronized(this) {
            scope.cancel()
            subscription?.close()
            subscription = null
        }
    }

    fun queryCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener,
        isMargin: Boolean,
        ruleConfig: CapitalRuleConfig?,
        taskConfig: CapitalTaskConfig?
    ) {
        this.ruleConfig = ruleConfig
        this.taskConfig = taskConfig
        scope.launch {
            runCapital(isMargin, isSubscribeHQ, listener)
        }
    }

    /**
     * Runs a normal capital query once and hands every stage to a DumpHandler: raw capital,
     * positions, trade reports and quotes, then the calculation input and its result.
     */
    fun dump(listener: IDumpListener) {
        val dumpHandler = DumpHandler.create(listener)
        scope.launch {
            // A plain (non-margin) run with no subscription; the stage callbacks get the data, and
            // the listener still receives the usual updates.
            runCapital(
                isMargin = false,
                isSubscribeHQ = false,
                listener = SimpleCapitalUpdateListener(),
                onCapitalResponse = CapitalDumpCallback(dumpHandler),
                onPositionResponse = PositionsDumpCallback(dumpHandler),
                onTradeReportResponse = TradeReportsDumpCallback(dumpHandler),
                onHqResponse = CapitalTaskDump4(dumpHandler),
                onCalc = CapitalTaskDump5(dumpHandler),
                onResult = CapitalTaskDump6(dumpHandler)
            )
        }
    }

    fun queryPosition(requestHq: Boolean, listener: (Result<List<PositionInfo>>) -> Unit) {
        scope.launch {
            val result = repository.requestPositions()
            if (requestHq) {
                // A failed result with null data passes through unchanged; with data, the
                // positions are recalculated in place before the listener sees them.
                result.data?.let { calculatePositions(it) }
            }
            launch(Dispatchers.Main) { listener(result) }
        }
    }

    fun queryMarginPosition(requestHq: Boolean, listener: (List<PositionInfo>) -> Unit) {
        scope.launch {
            // Missing margin positions become an empty list, so this listener never receives null.
            val positions = queryMarginPositions() ?: emptyList()
            if (requestHq) {
                calculatePositions(positions)
            }
            launch(Dispatchers.Main) { listener(positions) }
        }
    }

    fun queryTradeReport(listener: (List<TradeReportInfo>) -> Unit) {
        scope.launch {
            // The reports reach the listener through a further launch on Main.
            queryTradeInfo1 { reports -> scope.launch(Dispatchers.Main) { listener(reports) } }
        }
    }

    fun queryMarginTradeReport(listener: (List<TradeReportInfo>) -> Unit) {
        scope.launch {
            queryMarginTradeInfo1 { reports -> scope.launch(Dispatchers.Main) { listener(reports) } }
        }
    }

    internal suspend fun queryCapitalInfo(): CapitalInfo? = repository.requestCapital().data

    internal suspend fun queryMarginCapitalInfo(): CapitalInfo? = repository.requestMarginCapital().data

    internal suspend fun queryPositions(): List<PositionInfo>? = repository.requestPositions().data

    internal suspend fun queryMarginPositions(): List<PositionInfo>? =
        repository.requestMarginPositions().data

    /**
     * A failed request yields an empty list, the same as a day with no reports.
     */
    internal suspend fun queryTradeReports(isMargin: Boolean): List<TradeReportInfo> {
        val result = if (isMargin) {
            repository.requestMarginTradeReport()
        } else {
            repository.requestTodayTradeReport()
        }
        return result.data ?: emptyList()
    }

    private suspend fun queryStockInfos(positionList: List<PositionInfo>): List<StockInfo> {
        // With no positions there is nothing to quote, so no request is made.
        if (positionList.isEmpty()) {
            return emptyList()
        }
        val stockParams = positionList.map { StockParam(it.stockCode, it.stockName, it.symbolCode) }
        return repository.requestStockInfo(taskConfig, stockParams).data ?: emptyList()
    }

    private suspend fun runCapital(
        isMargin: Boolean,
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener,
        onCapitalResponse: ((CapitalInfo) -> Unit)? = null,
        onPositionResponse: ((List<PositionInfo>) -> Unit)? = null,
        onTradeReportResponse: ((List<TradeReportInfo>) -> Unit)? = null,
        onHqResponse: ((List<StockInfo>) -> Unit)? = null,
        onCalc: ((CHACZiJin, List<CHACLiuShui>, List<CHACChiCang>, List<CHACHangQing>, CHACCalcConfig) -> Unit)? = null,
        onResult: ((CHACResult) -> Unit)? = null,
    ) {
        val task = this
        // All three requests start at once; awaiting them in turn costs only as long as the
        // slowest one.
        val capitalDeferred = scope.async { fetchCapital(isMargin, task, onCapitalResponse, listener) }
        val positionDeferred = scope.async { fetchPositions(isMargin, task, onPositionResponse, listener) }
        val tradeReportDeferred = scope.async { fetchTradeReports(task, isMargin, onTradeReportResponse) }
        val capitalInfo = capitalDeferred.await()
        val positionList = positionDeferred.await()
        val tradeReportList = tradeReportDeferred.await() ?: emptyList()
        // Without capital or positions the run ends with no notification at all; missing trade
        // reports only count as none.
        if (capitalInfo == null || positionList == null) {
            return
        }

        val stockInfoList = queryStockInfos(positionList)
        notifyHqResponse(onHqResponse, stockInfoList)
        notifyStockInfo(stockInfoList, listener)

        // The same quote list goes to the listener and into the calculation.
        val result = calculateResult(positionList, capitalInfo, tradeReportList, stockInfoList, onCalc, onResult)
        notifyCapital(isMargin, capitalInfo, result, listener)
        notifyPositions(result, positionList, listener)

        // A subscription is only made when there are quotes to follow.
        if (isSubscribeHQ && stockInfoList.isNotEmpty()) {
            // Keys take the "market[code]" form of the subscription pushes.
            val hqStockInfoMap = LinkedHashMap<String, StockInfo>()
            // A stock with bigMarket 1 and symbol 600000 gets the key "1[600000]"; a later stock
            // with the same key replaces the earlier one.
            stockInfoList.forEach { hqStockInfoMap["${it.bigMarket}[${it.symbol}]"] = it }
            val newSubscription = repository.subscribeStocks(
                taskConfig,
                stockInfoList,
                CapitalTaskSubscribeStockInfo1(
                    hqStockInfoMap, this, listener, positionList, capitalInfo, tradeReportList, isMargin
                )
            )
            // If the scope is still active, the new subscription replaces the old one, which is
            // then closed outside the lock. If close() already ran, the new one is closed instead
            // and the field stays null.
            val oldSubscription = synchronized(this) {
                if (scope.isActive) {
                    subscription.also { subscription = newSubscription }
                } else {
                    newSubscription
                }
            }
            oldSubscription?.close()
        }
    }

    /**
     * Recalculates positions from fresh quotes alone (no capital, no trade reports).
     */
    private suspend fun calculatePositions(positionList: List<PositionInfo>) {
        val stockInfoList = queryStockInfos(positionList)
        // An empty CapitalInfo and no trade reports, so only the position results are applied.
        val result = calculateResult(positionList, CapitalInfo(), emptyList(), stockInfoList)
        applyPositions(result, positionList)
    }

    fun notifyStockInfo(stockInfoList: List<StockInfo>, listener: OnCapitalUpdateListener) {
        // The listener is called on Main; after close() nothing is delivered.
        scope.launch(Dispatchers.Main) {
            listener.onStockInfoUpdate(stockInfoList)
        }
    }

    fun calculateResult(
        positionList: List<PositionInfo>,
        capitalInfo: CapitalInfo,
        tradeReportList: List<TradeReportInfo>,
        stockInfoList: List<StockInfo>,
        onCalc: ((CHACZiJin, List<CHACLiuShui>, List<CHACChiCang>, List<CHACHangQing>, CHACCalcConfig) -> Unit)? = null,
        onResult: ((CHACResult) -> Unit)? = null,
    ): CHACResult {
        // The capital's ratio goes in as totalYingkui alongside its two totals.
        val ziJin = CHACZiJin(
            totalValue = capitalInfo.totalAmount,
            totalShizhi = capitalInfo.totalBalance,
            totalYingkui = capitalInfo.ratio
        )
        val liuShuiList = tradeReportList.map { it.toLiuShui() }
        val chiCangList = positionList.map { it.toChiCang() }
        val hangQingList = stockInfoList.map { it.toHangQing() }
        // Built anew at each calculation from the current configs, with a default
        // CapitalRuleConfig when none was given.
        val calcConfig = buildCalcConfig()
        // onCalc sees the exact inputs before the calculation, and onResult sees its output.
        onCalc?.invoke(ziJin, liuShuiList, chiCangList, hangQingList, calcConfig)
        val result = HACOCAssetsCalculate(calcConfig, ziJin, chiCangList, liuShuiList).calculate(hangQingList)
        onResult?.invoke(result)
        return result
    }

    /**
     * Margin capital keeps the total assets the server gave, which the calculation cannot know.
     */
    fun notifyCapital(
        isMargin: Boolean,
        capitalInfo: CapitalInfo,
        result: CHACResult,
        listener: OnCapitalUpdateListener
    ) {
        val ziJin = result.ziJin
        // A NaN means the calculation gave no value for that figure, so the server's value is
        // kept.
        if (!isMargin && !ziJin.tmpTotalValue.isNaN()) {
            capitalInfo.setTotalAndProfit(ziJin.tmpTotalValue)
        }
        if (!ziJin.tmpTotalShizhi.isNaN()) {
            capitalInfo.setMarketValue(ziJin.tmpTotalShizhi)
        }
        if (!ziJin.tmpTotalYingkui.isNaN()) {
            capitalInfo.setProfitLoss(ziJin.tmpTotalYingkui)
        }
        if (!ziJin.yingkuiToday.isNaN()) {
            // Today's profit is stored through setLimit.
            capitalInfo.setLimit(ziJin.yingkuiToday)
        }
        scope.launch(Dispatchers.Main) {
            listener.onCapitalInfoUpdate(capitalInfo)
        }
    }

    fun notifyPositions(
        result: CHACResult,
        positionList: List<PositionInfo>,
        listener: OnCapitalUpdateListener
    ) {
        // The positions are updated before the listener is scheduled, so it receives the
        // calculated values.
        applyPositions(result, positionList)
        scope.launch(Dispatchers.Main) {
            listener.onPositionListChanged(positionList)
        }
    }

    /**
     * The result keeps the order of the positions it was built from.
     */
    private fun applyPositions(result: CHACResult, positionList: List<PositionInfo>) {
        // Entries are matched to positions by index; a result entry beyond the end of the list is
        // skipped.
        result.chiCang.forEachIndexed { index, chiCang ->
            val position = positionList.getOrNull(index) ?: return@forEachIndexed
            if (!chiCang.tmpXianjia.isNaN()) {
                position.positionQty = chiCang.tmpXianjia
            }
            if (!chiCang.tmpShizhi.isNaN()) {
                position.prevClose = chiCang.tmpShizhi
            }
            if (!chiCang.tmpYingkui.isNaN()) {
                position.lastValue = chiCang.tmpYingkui
            }
            if (!chiCang.tmpYingkuiPercentage.isNaN()) {
                // The ratio is stored as a percentage: 0.125 becomes 12.5.
                position.todayAvailable = chiCang.tmpYingkuiPercentage * 100
            }
            // These four are written even when NaN, unlike the guarded slots above.
            position.floatingProfit = chiCang.yingkuiToday
            position.holdRatio = chiCang.yingkuiPercentageToday * 100
            position.dailyChange = chiCang.cangwei
            position.frozenQty = chiCang.cangweiOriginal
        }
    }

    /**
     * The exclusion lists come from the rule config, and the two function filters from the service
     * config, which may be null.
     */
    private fun buildCalcConfig(): CHACCalcConfig {
        val rule = ruleConfig ?: CapitalRuleConfig()
        return CHACCalcConfig(
            notSupportCodes = rule.notSupportCodes,
            notSupportMarkets = rule.notSupportMarkets,
            notSupportPreCodes = rule.notSupportPreCodes,
            notCangWeiCodes = rule.cwNotSupportCodes,
            notCangWeiMarkets = rule.cwNotSupportMarkets,
            notCangWeiPreCodes = rule.cwNotSupportPreCodes,
            funcSupportCalc = serviceConfig?.tradeFilter,
            funcSupportCangwei = serviceConfig?.cwTradeFilter
        )
    }

    private fun PositionInfo.toChiCang() = CHACChiCang(
        code = stockCode,
        name = stockName,
        gdzh = accountType,
        tradeMarket = market.value,
        xianjia = marketValue,
        cost = marketPrice,
        yingkui = costValue,
        yingkuiPercentage = latestValue,
        chicang = if (dailyRatio.isNaN()) 0L else dailyRatio.toLong(),
        shizhi = openPrice,
        market = symbolCode
    )

    private fun TradeReportInfo.toLiuShui() = CHACLiuShui(
        code = symbol,
        name = symbolName,
        gdzh = stockHolder,
        type = when (action) {
            ActionType.BUY -> HACLiuShuiType.HACLiuShuiType_Buy
            ActionType.SELL -> HACLiuShuiType.HACLiuShuiType_Sell
            // UNDEFINED and any other action without its own type map to HACLiuShuiType_UnKnown.
            ActionType.RZRQ_MQHQ -> HACLiuShuiType.HACLiuShuiType_MQHQ
            ActionType.RZRQ_RQMC -> HACLiuShuiType.HACLiuShuiType_RQMC
            else -> HACLiuShuiType.HACLiuShuiType_UnKnown
        },
        tradeMarket = tradeMarket.value,
        dealPrice = price,
        dealNumber = if (quantity.isNaN()) 0L else quantity.toLong()
    )

    /**
     * The calculation uses only the last price and previous close from each quote.
     */
    private fun StockInfo.toHangQing() = CHACHangQing(
        code = symbol,
        name = symbolName,
        market = bigMarket,
        tradeMarket = tradeMarket.value,
        xianjia = lastPrice,
        zuoshou = preClosePrice
    )
}
