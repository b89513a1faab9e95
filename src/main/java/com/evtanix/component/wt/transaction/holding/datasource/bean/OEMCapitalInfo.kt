/*
 * Capital snapshot built from plain values. The totals live in private fields so the setters can
 * replace the current total asset and market value, while the available balance stays fixed.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

/**
 * OEM情况下的资产信息
 */
class OEMCapitalInfo(
    totalAsset: Double,
    totalMarketCapitalisation: Double,
    availableBalance: Double,
    override val desirableFunds: Double,
    override val currencyType: CurrencyType,
    override var totalProfitLoss: Double,
    override var todayProfitLoss: Double?,
    override var stockPositionValue: Double?
) : AbsCapitalInfo() {

    /**
     * The constructor's totalAsset, totalMarketCapitalisation and availableBalance do not override
     * the base properties of those names, which keep their NaN defaults. Their values surface only
     * through currentTotalAsset, currentTotalMarketCapitalisation and availableAmount.
     */
    private var totalAsset2 = totalAsset
    private var totalMarketCapitalisation2 = totalMarketCapitalisation
    private val availableBalance2 = availableBalance

    override val availableAmount: Double
        get() = availableBalance2
    override val currentTotalAsset: Double
        get() = totalAsset2
    override val currentTotalMarketCapitalisation: Double
        get() = totalMarketCapitalisation2

    override fun setTotalAsset(value: Double) {
        totalAsset2 = value
    }

    override fun setTotalMarketCapitalisation(value: Double) {
        totalMarketCapitalisation2 = value
    }

}
