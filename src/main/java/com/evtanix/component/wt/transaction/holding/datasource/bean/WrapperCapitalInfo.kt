/*
 * Adapts a CapitalInfo from the capital module. init copies its fields into private backing values
 * once, then picks the current totals and the total profit/loss from either the corrected or the
 * raw figures. The choice depends on TransactionUtil.isFlagW() at that moment. The flag is not
 * read again later, so a change of flag needs a new wrapper. The setters overwrite only the
 * current totals, never the raw or corrected ones.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.capital.model.CurrencyType as CapitalCurrencyType

class WrapperCapitalInfo(capitalInfo: CapitalInfo) : AbsCapitalInfo() {
    override val currencyType: CurrencyType
    override var todayProfitLoss: Double? = null
    override var totalProfitLoss: Double
    override var stockPositionValue: Double? = null
    private var currentTotalMarketCapitalisation1: Double
    private var currentTotalAsset1: Double
    private val totalAsset1: Double
    private val totalMarketCapitalisation1: Double
    private val correctedTotalAsset1: Double
    private val correctedTotalMarketCapitalisation1: Double
    private val correctedAvailableBalance1: Double
    private val availableBalance1: Double
    private val correctionStockPosition1: Double
    private val stockPosition1: Double
    override val availableAmount: Double
    override val desirableFunds: Double
    override val currentTotalAsset: Double
        get() = currentTotalAsset1
    override val currentTotalMarketCapitalisation: Double
        get() = currentTotalMarketCapitalisation1
    override val correctedTotalAsset: Double
        get() = correctedTotalAsset1
    override val correctedTotalMarketCapitalisation: Double
        get() = correctedTotalMarketCapitalisation1

    override val correctedAvailableBalance: Double
        get() = correctedAvailableBalance1

    override val stockPosition: Double
        get() = stockPosition1

    override val correctionStockPosition: Double
        get() = correctionStockPosition1
    override val totalAsset: Double
        get() = totalAsset1
    override val totalMarketCapitalisation: Double
        get() = totalMarketCapitalisation1
    override val availableBalance: Double
        get() = availableBalance1

    init {
        totalAsset1 = capitalInfo.totalAmount
        totalMarketCapitalisation1 = capitalInfo.totalBalance
        availableBalance1 = capitalInfo.ratio
        correctedTotalAsset1 = capitalInfo.profitLoss
        correctedTotalMarketCapitalisation1 = capitalInfo.frozenAmount
        // A null ceiling becomes NaN, so the corrected available balance is never null.
        correctedAvailableBalance1 = capitalInfo.ceiling ?: Double.NaN
        // The getters read here return the backing fields assigned just above, so those lines must
        // come first. For example, with flag W on, profitLoss 100 and totalAmount 90,
        // currentTotalAsset starts at 100.
        currentTotalAsset1 = if (TransactionUtil.isFlagW()) correctedTotalAsset else totalAsset
        currentTotalMarketCapitalisation1 =
            if (TransactionUtil.isFlagW()) correctedTotalMarketCapitalisation else totalMarketCapitalisation
        // Total profit/loss follows the same flag, choosing between correctedAvailableBalance and
        // availableBalance.
        totalProfitLoss = if (TransactionUtil.isFlagW()) correctedAvailableBalance else availableBalance
        availableAmount = capitalInfo.balance
        desirableFunds = capitalInfo.dailyProfit
        currencyType = capitalInfo.currency.toCurrencyType()
        todayProfitLoss = capitalInfo.limit
        correctionStockPosition1 = capitalInfo.marketValue
        stockPosition1 = capitalInfo.availableAmount
        // Must run after correctionStockPosition1 and stockPosition1 are set, because
        // correctionOrStockPosition reads them through the overridden getters. It also applies
        // TransactionUtil.isFlagZ() once, here.
        stockPositionValue = correctionOrStockPosition
    }

    /**
     * The when is exhaustive over the capital module's currency values; UNRECOGNIZED folds into
     * UNDEFINED.
     */
    fun CapitalCurrencyType.toCurrencyType(): CurrencyType {
        return when (this) {
            CapitalCurrencyType.CNY -> CurrencyType.CNY
            CapitalCurrencyType.HKD -> CurrencyType.HKD
            CapitalCurrencyType.USD -> CurrencyType.USD
            CapitalCurrencyType.UNDEFINED -> CurrencyType.UNDEFINED
            CapitalCurrencyType.UNRECOGNIZED -> CurrencyType.UNDEFINED
        }
    }


    /**
     * Changes only the current value; totalAsset and correctedTotalAsset keep the figures read in
     * init.
     */
    override fun setTotalAsset(value: Double) {
        currentTotalAsset1 = value
    }


    override fun setTotalMarketCapitalisation(value: Double) {
        currentTotalMarketCapitalisation1 = value
    }
}
