package com.evtanix.component.wt.homepage.capital.bean

/**
 * home capital info bean
 */

data class HomeCapitalInfo (
    /**
     * 总资产
     */
     var totalAsset: Double?,
    /**
     * 总市值
     */
     var totalMarketCapitalisation: Double?,
    /**
     * 可用资金
     */
     val availableBalance: Double?,
    /**
     * 可取资金
     */
     val desirableFunds: Double?,
    /**
     * 币种
     */
    val currencyType: String,
    /**
     * 累计盈亏
     */
     var totalProfitLoss: Double?,
    /**
     * 当日盈亏
     */
     var todayProfitLoss: Double?,
    /**
     * 证券仓位
     */
     var stockPosition: Double?,
    /**
     * 理财资金
     */
     var financialCapital: Double? = null
)
