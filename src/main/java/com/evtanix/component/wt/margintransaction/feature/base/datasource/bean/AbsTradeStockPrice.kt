/*
 * Describes a stock quote for trading: subclasses supply the name, codes, market and price fields.
 * latestPriceDecimal and askPriceDecimal turn the latest and ask prices into BigDecimal. They give
 * null for NaN, so callers can tell an absent price apart. DEFAULT is a shared placeholder with
 * empty strings, NaN prices, zero volume and quantity, three decimal digits and an undefined
 * market type.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

import java.math.BigDecimal

abstract class AbsTradeStockPrice {
    abstract var latestPrice: Double

    /**
     * latestPrice的BigDecimal格式，为NaN时返回null
     */
    val latestPriceDecimal: BigDecimal? get() {
        return if (latestPrice.isNaN()) {
            null
        } else {
            // Goes through toString so the decimal keeps the double's shortest form: 10.1 becomes
            // 10.1 rather than the long binary expansion that BigDecimal(10.1) would give.
            BigDecimal(latestPrice.toString())
        }
    }

    abstract val name: String

    abstract val symbol: String

    abstract val preClosePrice2: Double

    abstract val highPrice: Double

    abstract val lowPrice: Double

    abstract val openPrice: Double

    abstract val avgPrice: Double

    abstract val tradeDate: String

    abstract val volume: Double

    abstract val quantity: Long

    abstract val bidPrice: Double

    abstract val askPrice: Double

    /**
     * askPrice的BigDecimal格式，为NaN时返回null
     */
    val askPriceDecimal: BigDecimal? get() {
        return if (askPrice.isNaN()) {
            null
        } else {
            BigDecimal(askPrice.toString())
        }
    }

    abstract fun getReserved(): String?

    abstract val code: String

    abstract val marketCode: String

    abstract val changeRate: Double

    abstract val exchange: String

    abstract val displayName: String

    abstract val decimalDigits: Int

    abstract val marketType: TradeMarketType

    companion object {

        /**
         * This is a single shared instance, and latestPrice is a var. A write to it therefore
         * changes the placeholder for every caller that holds DEFAULT.
         */
        val DEFAULT = object : AbsTradeStockPrice() {
            override val name: String = ""
            override var latestPrice: Double = Double.NaN
            override val preClosePrice2: Double = Double.NaN
            override val highPrice: Double = Double.NaN
            override val lowPrice: Double = Double.NaN
            override val openPrice: Double = Double.NaN
            override val avgPrice: Double = Double.NaN
            override val tradeDate: String = ""
            override val volume: Double = 0.0
            override val quantity: Long = 0
            override val bidPrice: Double = Double.NaN
            override val askPrice: Double = Double.NaN
            override val code: String = ""
            override val symbol: String = ""
            override val marketCode: String = ""
            override val changeRate: Double = Double.NaN
            override val exchange: String = ""
            override val displayName: String = ""
            override val decimalDigits: Int = 3
            override val marketType: TradeMarketType = TradeMarketType.UNDEFINE

            // The Nothing? return type narrows the String? override, so the result is always null.
            override fun getReserved(): Nothing? = null
        }
    }
}
