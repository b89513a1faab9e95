/*
 * Holds one winning-result row as seven non-null strings, read through get...Value methods because
 * the properties are private. The winning date and the trade date are separate fields. Price and
 * quantity stay as text that callers must parse.
 */
package com.evtanix.component.wt.bseipo.data

/**
 * 北证中签结果
 */
data class QueryPurchaseResult(
    /** 证券代码 */
    private val stockCode: String,
    /** 证券名称 */
    private val stockName: String,
    /** 中签日期 */
    private val winningDate: String,
    /** 价格 */
    private val price: String,
    /** 交易市场 */
    private val tradeMarket: String,
    /** 交易日期 */
    private val tradeDate: String,
    /** 中签数量 */
    private val quantity: String,
) {

    fun getStockCodeValue(): String {
        return stockCode
    }

    fun getStockNameValue(): String {
        return stockName
    }

    fun getWinningDateValue(): String {
        return winningDate
    }

    fun getPriceValue(): String {
        return price
    }

    fun getTradeMarketValue(): String {
        return tradeMarket
    }

    fun getTradeDateValue(): String {
        return tradeDate
    }

    fun getQuantityValue(): String {
        return quantity
    }

}
