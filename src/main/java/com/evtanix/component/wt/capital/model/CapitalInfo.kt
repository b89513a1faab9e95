/*
 * Holds an account's capital figures, which are publicly readable but writable only through the
 * setter methods. Two setters each write two fields with one value, so the call order decides the
 * result when they are mixed with the single-field setters. Amounts default to 0.0, ratio to NaN,
 * limit and ceiling to null, and enabled to false.
 */
package com.evtanix.component.wt.capital.model

class CapitalInfo {
    var totalAmount = 0.0
        private set
    var totalBalance = 0.0
        private set
    /**
     * NaN marks an unset ratio, and any comparison with NaN is false, so check it with isNaN().
     */
    var ratio = Double.NaN
        private set
    var marketValue = 0.0
        private set
    var balance = 0.0
        private set
    var limit: Double? = null
        private set
    var dailyProfit = 0.0
        private set
    var currency: CurrencyType = CurrencyType.UNRECOGNIZED
        private set
    var enabled: Boolean = false
        private set
    /**
     * setExtraInfo assigns the caller's map directly, replacing this default empty LinkedHashMap.
     */
    var extraInfo: Map<Int, String> = LinkedHashMap()
        private set
    var profitLoss = 0.0
        private set
    var frozenAmount = 0.0
        private set
    var availableAmount = 0.0
        private set
    var ceiling: Double? = null
        private set

    /**
     * If setTotalAndProfit(1000.0) runs before setProfitLoss(50.0), profitLoss ends at 50.0, but
     * in the reverse order both fields end at 1000.0.
     */
    fun setTotalAndProfit(totalAssets: Double) {
        this.totalAmount = totalAssets
        this.profitLoss = totalAssets
    }

    fun setRatio(ratio: Double) {
        this.ratio = ratio
    }

    /**
     * Calling setFrozenAmount afterwards changes frozenAmount alone, leaving totalBalance at this
     * value.
     */
    fun setFrozenAndBalance(value: Double) {
        this.totalBalance = value
        this.frozenAmount = value
    }

    fun setBalance(balance: Double) {
        this.balance = balance
    }

    fun setCurrency(currency: CurrencyType) {
        this.currency = currency
    }

    fun setLimit(limit: Double?) {
        this.limit = limit
    }

    fun setExtraInfo(extraInfo: Map<Int, String>) {
        this.extraInfo = extraInfo
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setCeiling(ceiling: Double?) {
        this.ceiling = ceiling
    }

    fun setFrozenAmount(frozenAmount: Double) {
        this.frozenAmount = frozenAmount
    }

    fun setAvailableAmount(availableAmount: Double) {
        this.availableAmount = availableAmount
    }

    fun setMarketValue(marketValue: Double) {
        this.marketValue = marketValue
    }

    fun setProfitLoss(profitAmount: Double) {
        this.profitLoss = profitAmount
    }

    fun setDailyProfit(dailyProfit: Double) {
        this.dailyProfit = dailyProfit
    }
}
