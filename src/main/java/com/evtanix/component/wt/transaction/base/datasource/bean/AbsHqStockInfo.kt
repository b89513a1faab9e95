/*
 * Read-only quote view of one stock: pinyin, symbol, name, code, market, last price and change
 * rate. Subclasses supply every value. EMPTY is a shared placeholder with empty strings, the
 * Undefine market and NaN for both numbers.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.market.TransactionMarket

abstract class AbsHqStockInfo {
    companion object {
        @JvmStatic
        val EMPTY = object : AbsHqStockInfo() {
            override val stockSymbol: String = ""
            override val stockPingY: String = ""
            override val stockCode: String = ""
            override val stockName: String = ""
            override val market: TransactionMarket = TransactionMarket.Undefine
            // NaN rather than 0.0 keeps a missing price apart from a real zero; test it with
            // isNaN, since NaN == NaN is false.
            override val lastPrice: Double = Double.NaN
            override val changeRate: Double = Double.NaN
        }
    }

    /**
     * 拼音
     */
    abstract val stockPingY: String

    /**
     * 标识
     */
    abstract val stockSymbol: String

    /**
     * 名称
     */
    abstract val stockName: String

    /**
     * 代码
     */
    abstract val stockCode: String

    /**
     * 所属市场
     */
    abstract val market: TransactionMarket

    /**
     * 最新价
     */
    abstract val lastPrice: Double

    /**
     * 涨跌幅
     */
    abstract val changeRate: Double
}
