/*
 * Base quote snapshot of a security: nullable prices, level, sub-market and ask/bid lists of
 * BSNode, all fixed at construction. Subclasses override isTrading and isClosed, which both report
 * false here.
 */
package com.evtanix.component.stockprice.bean

import java.math.BigDecimal

/**
 * 实时行情基类
 */
open class StockPrice(
    /**
     * 昨收价
     */
    val preClosePrice: BigDecimal?,
    /**
     * 涨停价格
     */
    val upperLimitPrice: BigDecimal?,
    /**
     * 跌停价格
     */
    val lowerLimitPrice: BigDecimal?,
    /**
     * 最新价
     */
    val lastPrice: BigDecimal?,
    /**
     * 涨跌幅度
     */
    val upDownRange: BigDecimal?,
    /**
     * 涨跌价格
     */
    val upDownPrice: BigDecimal?,
    /**
     * 证券层级
     */
    val stockLevel: String?,
    /**
     * 微观市场
     */
    val marketLittle: String,
    /**
     * 卖盘集
     */
    val ask: List<BSNode>,
    /**
     * 买盘集
     */
    val bid: List<BSNode>
) {
    /**
     * 是否正在交易
     */
    open fun isTrading(): Boolean {
        // Result whenever a subclass does not override this check.
        return false
    }

    /**
     * 是否已收盘
     */
    open fun isClosed(): Boolean {
        return false
    }
}
