/*
 * Holds a selectable stock's name, code and market; the display getters return those mutable
 * fields as they currently stand.
 */
package com.evtanix.component.wt.etf.view

/**
 * 可选的股票信息
 */
data class StockReCodeInfo(var stockName: String, var stockCode: String, var stockMarket: String) {
    val displayCode: String
        get() = stockCode

    val displayName: String
        get() = stockName

    val displayMarket: String
        get() = stockMarket
}
