/*
 * Applies a batch of subscribed quotes to stock infos keyed by topic, then republishes stock info,
 * recalculates the result and notifies capital and positions. The map's StockInfo objects are
 * changed in place, so later batches build on earlier prices. Notifications go out in a fixed
 * order: stock info, then capital, then positions.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.SubscribeStockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo

internal class CapitalTaskSubscribeStockInfo1(
    private val hqStockInfoMap: Map<String, StockInfo>,
    private val task: CapitalTask,
    private val listener: OnCapitalUpdateListener,
    private val positionList: List<PositionInfo>,
    private val capitalInfo: CapitalInfo,
    private val tradeReportList: List<TradeReportInfo>,
    private val isMargin: Boolean
) : (List<SubscribeStockInfo>) -> Unit {
    override fun invoke(subscribeStockList: List<SubscribeStockInfo>) {
        // An empty batch does nothing, with no recalculation and no listener calls.
        if (subscribeStockList.isNotEmpty()) {
            subscribeStockList.forEach {
                // Topics missing from the map are skipped, and only the last and previous close
                // prices are overwritten.
                hqStockInfoMap[it.topic]?.apply {
                    this.lastPrice = it.lastPrice
                    this.preClosePrice = it.preClosePrice
                }
            }
            val stockInfoList = hqStockInfoMap.values.toList()
            task.notifyStockInfo(stockInfoList, listener)
            // The calculation runs after the price updates, so it sees the new prices.
            val result = task.calculateResult(
                positionList = positionList,
                capitalInfo = capitalInfo,
                tradeReportList = tradeReportList,
                stockInfoList = hqStockInfoMap.values.toList()
            )
            task.notifyCapital(isMargin, capitalInfo, result, listener)
            task.notifyPositions(result, positionList, listener)
        }
    }
}
