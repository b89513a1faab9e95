/*
 * Fetches holdings from the routed capital service and turns each position into a PositionData
 * whose values are stored under numeric field ids. Both suspend functions register a listener,
 * pick the margin or plain capital query by auth state, and resume on a position change that
 * follows a received stock list. In getPosition the stock list, keyed by symbol, supplies the
 * trading market and the value for field 2168, falling back to the position's own market and
 * account number. getPosition also keeps only positions whose codes appear in the caller's list.
 * Cancelling either call closes the running query.
 */
package com.evtanix.component.wt.afterhours.data.source

import com.evtanix.component.wt.afterhours.base.TradeConstants
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.router.Router

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object CapitalAfterhours {
    /**
     * Looked up once, when the object is first used; if it is null, neither query function starts
     * a query.
     */
    private val capitalService: ICapitalService? = Router.getService(ICapitalService::class.java)

    /**
     * NaN becomes "--". Other values go through BigDecimal so they print without an exponent, e.g.
     * 1.0E7 becomes "10000000" and 12.5 stays "12.5".
     */
    private fun Double.formatPrice(): String =  if (this.isNaN()) "--" else this.toBigDecimal().toPlainString()

    /**
     * 处理持仓信息
     * @param stockMap 股票详细信息列表，
     * @param filter 过滤逻辑
     */
    private fun createPositionData(
        positions: List<PositionInfo>,
        stockMap: Map<String, StockInfo> = mutableMapOf(),
        filter: (PositionInfo) -> Boolean = { true }
    ): List<PositionData> =
        positions.filter(filter).map { info ->
            PositionData(info) {
                // The filter runs before mapping, so rejected positions never build a
                // PositionData; each numeric value passes through formatPrice.
                put(2103, info.stockName)
                put(2125, info.prevClose.formatPrice())
                put(2147, info.lastValue.formatPrice())
                put(3616, info.todayAvailable.formatPrice()) //可用股份
                put(TradeConstants.getHoldingId(), info.dailyChange2.formatPrice()) //持股金额
                put(2121, info.lossValue.formatPrice())
                put(2122, info.marketPrice.formatPrice())
                put(2124, info.positionQty.formatPrice()) //持股数量
                put(2102, info.stockCode)
                put(34387, "") // 投票权标识
                put(34818, "")  //T+N

                //上下交易市场
                put(2168, stockMap[info.stockCode]?.smallMarket ?: info.accountNo)
            }.apply {
                // 上下AB使用交易市场
                market = stockMap[info.stockCode]?.tradeMarket ?: info.market

                label = info.accountType
            }
        }

    /**
     * Passes no stock map, so each row uses the position's own market and account number; the
     * stock list only decides when a position change may resume.
     */
    suspend fun getPositionByRPC(): AfterHourResult<List<PositionData>> =
        suspendCancellableCoroutine { continuation ->
            val listener = object : OnCapitalUpdateListener {
                // Set by onStockInfoUpdate; until it is set, position changes are ignored.
                private lateinit var stockList: List<StockInfo>

                override fun onCapitalInfoUpdate(capitalInfo: CapitalInfo) {
                }

                override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
                }

                override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
                    this.stockList = stockInfoList
                }

                override fun onPositionListUpdate(positionList: List<PositionInfo>) {

                }

                override fun onPositionListChanged(positionList: List<PositionInfo>) {
                    if (this::stockList.isInitialized) {
                        continuation.resume(AfterHourResult.success(createPositionData(positionList)))
                    }
                }
            }

            // Margin query when authorised, plain capital query otherwise; quote subscription is
            // off here.
            val listener2 = if(AuthHelper.hasAuth()){
                capitalService?.queryMarginCapital(false, listener)
            } else {
                capitalService?.queryCapital(false, listener)
            }

            // 取消时关闭查询
            continuation.invokeOnCancellation {
                // The handle is null when the service is missing, so in that case there is nothing
                // to close.
                listener2?.close()
            }
        }

    /**
     * Returns current positions limited to the codes found in originList; isSubscribeHQ is passed
     * straight to the chosen query.
     */
    suspend fun getPosition(
        originList: List<PositionData>,
        isSubscribeHQ: Boolean
    ): AfterHourResult<List<PositionData>> =
        suspendCancellableCoroutine { continuation ->
            val listener = object : OnCapitalUpdateListener {
                private lateinit var stockList: List<StockInfo>

                override fun onCapitalInfoUpdate(capitalInfo: CapitalInfo) {
                }

                override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
                }

                override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
                    this.stockList = stockInfoList
                }

                override fun onPositionListUpdate(positionList: List<PositionInfo>) {

                }

                override fun onPositionListChanged(positionList: List<PositionInfo>) {
                    // Here stockList feeds market and field 2168 for each position. With quotes
                    // subscribed the list changes again later; only the first change answers.
                    if (this::stockList.isInitialized && continuation.isActive) {
                        sendPositionResult(originList, positionList, continuation, stockList)
                    }
                }
            }

            val listener2 = if(AuthHelper.hasAuth()){
                capitalService?.queryMarginCapital(isSubscribeHQ, listener)
            } else {
                capitalService?.queryCapital(isSubscribeHQ, listener)
            }

            // 取消时关闭查询
            continuation.invokeOnCancellation {
                listener2?.close()
            }
        }

    private fun sendPositionResult(
        originPosition: List<PositionData>,
        position: List<PositionInfo>,
        continuation: CancellableContinuation<AfterHourResult<List<PositionData>>>,
        stockList: List<StockInfo>
    ) {
        // Keyed by symbol but read by stockCode in createPositionData, so a stock enriches a
        // position only where the two strings match.
        val map = stockList.associateBy { it.symbol }
        // Codes of the caller's existing rows; an empty originList filters out every position.
        val list = originPosition.map { it.getCodeValue() }.toSet()
        // Example: origin codes {A, B} and positions A and C yield only A's row.
        val out = createPositionData(
            position,
            map,
        ){ list.contains(it.stockCode)}
        // Runs once per call; the isActive check in onPositionListChanged stops later changes from
        // reaching here.
        continuation.resume(AfterHourResult.success(out)) // 过滤符合条件的持仓
    }
}
