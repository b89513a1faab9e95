/*
 * Describes one account's capital snapshot. Subclasses supply the currency, transferable funds,
 * available amount and profit/loss. They also hold a "current" total asset and total market value
 * that callers can overwrite through the two setters. Raw and corrected totals default to NaN, and
 * the stock positions default to 0.0, until a subclass overrides them. correctionOrStockPosition
 * chooses between the two position values on each read, using TransactionUtil.isFlagZ(). EMPTY is
 * one shared invalid instance whose setters store into its own fields, so a value set on it is
 * seen by every holder of EMPTY.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.common.TransactionUtil

/**
 * 资产信息
 */
abstract class AbsCapitalInfo {

    /**
     * 是否有效
     */
    open val isValid: Boolean
        get() = true

    /**
     * 币种
     */
    abstract val currencyType: CurrencyType

    /**
     * 可转资金
     */
    abstract val desirableFunds: Double

    /**
     * 可用金额
     */
    abstract val availableAmount: Double

    /**
     * 设置总资产
     */
    abstract fun setTotalAsset(value: Double)

    /**
     * 获取当前总资产
     */
    abstract val currentTotalAsset: Double

    /**
     * 设置总市值
     */
    abstract fun setTotalMarketCapitalisation(value: Double)

    /**
     * 获取当前总市值
     */
    abstract val currentTotalMarketCapitalisation: Double

    /**
     * 总盈亏
     */
    abstract var totalProfitLoss: Double

    /**
     * 今日盈亏
     */
    abstract var todayProfitLoss: Double?

    /**
     * 股票持仓
     */
    abstract var stockPositionValue: Double?

    /**
     * 总资产
     */
    open val totalAsset: Double = Double.NaN

    /**
     * 总市值
     */
    open val totalMarketCapitalisation: Double = Double.NaN

    /**
     * 可用资金
     */
    open val availableBalance: Double = Double.NaN

    /**
     * 修正后的总资产
     */
    open val correctedTotalAsset: Double = Double.NaN

    /**
     * 修正后的总市值
     */
    open val correctedTotalMarketCapitalisation: Double = Double.NaN

    /**
     * 修正后的可用资金
     */
    open val correctedAvailableBalance: Double = Double.NaN

    /**
     * 总资产、总市值、可转资、可用资金相关字段的名称，<字段Id, 字段名称>
     */
    open val fieldNames: Map<Int, String> = emptyMap()

    /**
     * 修正后的股票持仓
     */
    @Deprecated("使用correctionStockPosition")
    open val correctionStockPosition: Double = 0.0

    /**
     * 股票持仓
     */
    open val stockPosition: Double = 0.0

    /**
     * 根据账户类型，获取正确的股票持仓数据
     * 1、正常账户返回 [stockPosition]
     * 2、Z账户返回 [correctionStockPosition]
     */
    val correctionOrStockPosition: Double
        get() = if (TransactionUtil.isFlagZ()) correctionStockPosition else stockPosition

    /**
     * EMPTY overrides only the abstract members and isValid, so its raw and corrected totals stay
     * NaN, its positions stay 0.0 and fieldNames stays empty.
     */
    companion object {
        @JvmStatic
        val EMPTY: AbsCapitalInfo = object : AbsCapitalInfo() {
            // Both start as NaN; currentTotalAsset and currentTotalMarketCapitalisation return
            // whatever the setters last stored here.
            private var totalAssetValue = Double.NaN
            private var totalMarketValue = Double.NaN

            // Returns false, unlike the default true, which is what separates this placeholder
            // from a populated snapshot.
            override val isValid: Boolean
                get() = false
            override val currencyType: CurrencyType
                get() = CurrencyType.CNY
            override val desirableFunds: Double
                get() = Double.NaN
            override val currentTotalAsset: Double
                get() = totalAssetValue
            override val currentTotalMarketCapitalisation: Double
                get() = totalMarketValue
            override val availableAmount: Double
                get() = Double.NaN
            override var totalProfitLoss: Double = Double.NaN
            // The nullable fields start as null rather than NaN, just as both table converters
            // pass null for them.
            override var todayProfitLoss: Double? = null

            override fun setTotalAsset(value: Double) {
                totalAssetValue = value
            }

            override fun setTotalMarketCapitalisation(value: Double) {
                totalMarketValue = value
            }

            override var stockPositionValue: Double? = null
        }

    }
}
