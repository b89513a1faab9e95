/*
 * Carries one inquiry-result row as ten non-null strings, each readable only through its
 * get...Value method because every constructor property is private. As a data class, its equals,
 * hashCode, toString and copy still cover all ten fields. Price, quantity and confirmed quantity
 * are held as text, so callers must parse them before doing any arithmetic.
 */
package com.evtanix.component.wt.bseipo.data

/**
 * 北证询价结果
 */
data class QueryInquiryResult(
    /** 交易日期 */
    private val tradeDate: String,
    /** 交易市场 */
    private val tradeMarket: String,
    /** 证券代码 */
    private val stockCode: String,
    /** 证券名称 */
    private val stockName: String,
    /** 结果 */
    private val result: String,
    /** 价格 */
    private val price: String,
    /** 数量 */
    private val quantity: String,
    /** 委托日期 */
    private val orderDate: String,
    /** 结果说明 */
    private val notes: String,
    /** 确认数量 */
    private val confirmQuantity: String

) {

    fun getTradeDateValue(): String {
        return tradeDate
    }

    fun getTradeMarketValue(): String {
        return tradeMarket
    }

    fun getStockCodeValue(): String {
        return stockCode
    }

    fun getStockNameValue(): String {
        return stockName
    }

    /**
     * Returns the result text exactly as stored; nothing here turns it into a status.
     */
    fun getResultValue(): String {
        return result
    }

    fun getPriceValue(): String {
        return price
    }

    fun getQuantityValue(): String {
        return quantity
    }

    fun getOrderDateValue(): String {
        return orderDate
    }

    fun getNotesValue(): String {
        return notes
    }

    fun getConfirmQuantityValue(): String {
        return confirmQuantity
    }
}
