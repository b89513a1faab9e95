/*
 * Defines the read-only security details, and subclasses supply every value. Prices are Doubles in
 * which NaN means no value. The two decimal getters turn a price into a BigDecimal, or null for
 * NaN, anew on each read. The shared empty instance is a placeholder with blank strings, an
 * Undefine market and NaN for every price.
 */
package com.evtanix.component.wt.transaction.base.component

import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import java.math.BigDecimal

abstract class AbsStockDetailedInfo {

    abstract val stockHolder: String

    abstract val securityName: String

    abstract val securityId: String

    abstract val priceDecimals: Int

    abstract val exchangeId: String

    abstract val transactionMarket: TransactionMarket

    abstract val upperLimitPrice: Double

    abstract val lowerLimitPrice: Double

    abstract val priceStep: Double

    abstract val interest: Double

    @Deprecated(message = "使用行情及五档中的数据")
    abstract val preClosePrice: Double

    /**
     * 当天均价
     */
    @Deprecated(message = "自动回填价格使用 买(卖)一 》 最新 》 昨收")
    abstract val averagePrice: Double

    val lowerLimitDecimal: BigDecimal?
        get() = if (lowerLimitPrice.isNaN()) {
            null
        } else {
            // The BigDecimal is built from the Double's decimal string, not from the Double
            // itself, so 9.9 becomes exactly 9.9 instead of its long binary expansion. NaN is
            // filtered out first because BigDecimal cannot parse "NaN".
            BigDecimal(lowerLimitPrice.toString())
        }

    val upperLimitDecimal: BigDecimal?
        get() = if (upperLimitPrice.isNaN()) {
            null
        } else {
            BigDecimal(upperLimitPrice.toString())
        }

    companion object {
        /**
         * Every price here is NaN, so lowerLimitDecimal and upperLimitDecimal both return null for
         * this instance.
         */
        val empty = object : AbsStockDetailedInfo() {

            override val stockHolder: String =
                ""
            override val securityName: String =
                ""
            override val securityId: String =
                ""
            override val priceDecimals: Int =
                3
            override val exchangeId: String =
                ""
            override val transactionMarket: TransactionMarket =
                TransactionMarket.Undefine
            override val upperLimitPrice: Double =
                Double.NaN
            override val priceStep: Double =
                Double.NaN
            override val interest: Double =
                Double.NaN
            override val lowerLimitPrice: Double =
                Double.NaN
            override val preClosePrice: Double =
                Double.NaN
            override val averagePrice: Double =
                Double.NaN
        }
    }
}
