package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

abstract class AbsBookingStockDetailedInfo :
    AbsStockDetailedInfo() {

    /**
     * 根据交易方向获取价格
     */
    abstract fun getPriceFor(direction: TransactionDirection): Double

    /**
     * 最高价
     */
    abstract val highPrice: Double

    /**
     * 最低价
     */
    abstract val lowPrice: Double

    companion object {
        /**
         * Every price here is NaN, so comparisons against it are false and arithmetic on it yields
         * NaN; check isNaN before use. Strings are empty, the market is Undefine, and
         * priceDecimals of 3 is the only concrete number.
         */
        val DEFAULT: AbsBookingStockDetailedInfo = object : AbsBookingStockDetailedInfo() {
            override fun getPriceFor(direction: TransactionDirection): Double = Double.NaN

            override val highPrice: Double get() = Double.NaN
            override val lowPrice: Double get() = Double.NaN
            override val stockHolder: String get() = ""
            override val securityName: String get() = ""
            override val securityId: String get() = ""
            override val priceDecimals: Int get() = 3
            override val exchangeId: String get() = ""
            override val transactionMarket: TransactionMarket get() = TransactionMarket.Undefine
            override val upperLimitPrice: Double get() = Double.NaN
            override val priceStep: Double get() = Double.NaN
            override val interest: Double get() = Double.NaN
            override val lowerLimitPrice: Double get() = Double.NaN
            override val preClosePrice: Double get() = Double.NaN
            override val averagePrice: Double get() = Double.NaN
        }
    }
}
