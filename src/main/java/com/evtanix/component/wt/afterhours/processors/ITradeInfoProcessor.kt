/*
 * Combines basic stock info, a market name and the trade view model into one TradeInfo, leaving
 * each implementation to choose which fields come from which source.
 */
package com.evtanix.component.wt.afterhours.processors

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.SimpleStockInfo
import com.evtanix.component.wt.appropriate.core.TradeInfo

/**
 * @Description 下单时,通知其他模块,处理的方法
 */
interface ITradeInfoProcessor {
    fun buildTradeInfo(
        simpleStockInfo: SimpleStockInfo,
        marketName: String,
        viewModel: BaseTradeViewModel
    ): TradeInfo
}
