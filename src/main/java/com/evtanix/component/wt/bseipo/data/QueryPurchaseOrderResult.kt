/*
 * Holds one subscription order row as eight non-null strings, readable only through the
 * get...Value methods since the constructor properties are private. Equality and hashing span all
 * eight fields, so two rows that differ only in status are not equal.
 */
package com.evtanix.component.wt.bseipo.data

/**
 * 北证申购委托明细
 */
data class QueryPurchaseOrderResult(
    /** 委托日期 */
    private val tradeDate: String,
    /** 委托时间 */
    private val tradeTime: String,
    /** 证券代码 */
    private val stockCode: String,
    /** 证券名称 */
    private val stockName: String,
    /** 委托价格 */
    private val tradePrice: String,
    /** 委托数量 */
    private val tradeQuantity: String,
    /** 委托编号 */
    private val orderNum: String,
    /** 委托状态 */
    private val status: String,
) {

    fun getTradeDateValue(): String {
        return tradeDate
    }

    fun getTradeTimeValue(): String {
        return tradeTime
    }

    fun getStockCodeValue(): String {
        return stockCode
    }

    fun getStockNameValue(): String {
        return stockName
    }

    fun getTradePriceValue(): String {
        return tradePrice
    }

    fun getTradeQuantityValue(): String {
        return tradeQuantity
    }

    fun getOrderNumValue(): String {
        return orderNum
    }

    /**
     * The status comes back as raw text, and callers compare it themselves.
     */
    fun getStatusValue(): String {
        return status
    }
}
