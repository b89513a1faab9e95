/*
 * Quote snapshot whose trading and closed checks compare the mutable state string with two fixed
 * codes. state and flag start empty and are set after construction (the view model fills them in
 * an apply block), so before that both checks return false.
 */
package com.evtanix.component.stockprice.bean

import java.math.BigDecimal

/**
 * 证券实时行情
 */
class StockPriceOEM(
    /**
     * 昨收价
     */
    preClosePrice: BigDecimal?,
    /**
     * 涨停价格
     */
    upperLimitPrice: BigDecimal?,
    /**
     * 跌停价格
     */
    lowerLimitPrice: BigDecimal?,
    /**
     * 最新价
     */
    lastPrice: BigDecimal?,
    /**
     * 涨跌幅度
     */
    upDownRange: BigDecimal?,
    /**
     * 涨跌价格
     */
    upDownPrice: BigDecimal?,
    /**
     * 证券层级
     */
    stockLevel: String?,
    /**
     * 微观市场
     */
    marketLittle: String,
    /**
     * 卖盘集
     */
    ask: List<BSNode>,
    /**
     * 买盘集
     */
    bid: List<BSNode>

) : StockPrice(
    preClosePrice,
    upperLimitPrice,
    lowerLimitPrice,
    lastPrice,
    upDownRange,
    upDownPrice,
    stockLevel,
    marketLittle,
    ask,
    bid
) {
    /**
     * 证券状态
     */
    var state: String = ""

    /**
     * 证券标记
     */
    var flag: String = ""

    override fun isTrading(): Boolean {
        // Plain string equality with the constant first, so an empty or unknown state gives false.
        return STATE_TRADING == state
    }

    override fun isClosed(): Boolean {
        return STATE_CLOSED == state
    }

    companion object {
        /**
         * 交易中的状态值
         */
        const val STATE_TRADING = "3"

        /**
         * 已收盘的状态值
         */
        const val STATE_CLOSED = "7"
    }
}
