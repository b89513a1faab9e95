package com.evtanix.component.wt.afterhours.base.component

/**
 * marketId still derives only from marketCode, not from market.
 */
class StockInfo : SimpleStockInfo() {

    var stockName: String? = null

    /**
     * 单独保存的市场标识，与 SimpleStockInfo 中的 marketCode 分开记录
     */
    var market: String? = null
}
