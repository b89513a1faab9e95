/*
 * Holds the display strings for a capital card, plus its currency type and a numeric day
 * profit/loss rate. Fields start as null and UNDEFINED and are open, so placeholder instances can
 * override them. The companion supplies such placeholders, whose every text reads "--", and a
 * helper that turns a rate into two-decimal text or null.
 */
package com.evtanix.component.wt.transaction.holding

import com.evtanix.component.wt.transaction.common.service.IFormatValueService
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType

open class DisplayCapitalInfo {

    open var totalAssets: String? = null
    open var availableBalance: String? = null
    open var withdrawalAmount: String? = null
    open var profitLoss: String? = null
    open var dayProfitLoss: String? = null
    open var capitalisation: String? = null
    open var currencyType: CurrencyType = CurrencyType.UNDEFINED
    open var dayProfitLossRate: Double? = null

    companion object {
        /**
         * EMPTY is built on first access with UNDEFINED currency and then reused.
         * LazyThreadSafetyMode.NONE adds no locking to that first build.
         */
        @JvmStatic
        val EMPTY by lazy(LazyThreadSafetyMode.NONE) { createEMPTY(CurrencyType.UNDEFINED) }

        // Placeholder info: every value reads as "--" (rate as NaN) and writes are ignored
        @JvmStatic
        fun createEMPTY(currencyType: CurrencyType): DisplayCapitalInfo {
            // The getter of the anonymous object captures this value. Since every setter is a
            // no-op, code that fills a placeholder leaves it showing "--" and keeps this currency.
            val emptyCurrencyType = currencyType
            return object : DisplayCapitalInfo() {
                override var totalAssets: String?
                    get() = "--"
                    set(_) {}
                override var availableBalance: String?
                    get() = "--"
                    set(_) {}
                override var withdrawalAmount: String?
                    get() = "--"
                    set(_) {}
                override var profitLoss: String?
                    get() = "--"
                    set(_) {}
                override var dayProfitLoss: String?
                    get() = "--"
                    set(_) {}
                override var capitalisation: String?
                    get() = "--"
                    set(_) {}
                override var currencyType: CurrencyType
                    get() = emptyCurrencyType
                    set(_) {}
                /**
                 * The placeholder rate is NaN rather than null, and formatValue turns NaN into
                 * null as well.
                 */
                override var dayProfitLossRate: Double?
                    get() = Double.NaN
                    set(_) {}
            }
        }

        @JvmStatic
        fun formatValue(value: Double?): String? {
            // Both null and NaN give null. Any other value, e.g. 1.5, is handed to the format
            // service's formatTwoDecimals.
            return value?.takeIf { !it.isNaN() }?.let {
                IFormatValueService.getService().formatTwoDecimals(value)
            }
        }
    }
}
