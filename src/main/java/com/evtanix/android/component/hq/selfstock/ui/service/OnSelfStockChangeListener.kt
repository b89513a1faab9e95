package com.evtanix.android.component.hq.selfstock.ui.service

/** 自选股数据更新监听 */
interface OnSelfStockChangeListener {
    /**
     * @param stockCode 加入自选股的股票code
     * @param stockMarket 对应股票码的市场码
     * @param stockName 股票名称
     * */
    fun onSelfStockAdd(stockCode: String, stockMarket: String, stockName: String?)

    /**
     * stockName may be null here, as in onSelfStockAdd, so match stocks by code and market.
     */
    fun onSelfStockRemove(stockCode: String, stockMarket: String, stockName: String?)
}
