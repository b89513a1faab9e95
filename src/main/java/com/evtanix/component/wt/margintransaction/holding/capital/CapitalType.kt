package com.evtanix.component.wt.margintransaction.holding.capital

/**
 * Items of the margin account's capital grid. [key] is the name the display configuration and
 * the capital model's display map use ("key:label" entries); [defaultDisplayName] is shown when
 * the configuration gives no label.
 */
enum class CapitalType(val key: String) {
    MaintainGuaranteeRate("维持担保比例"),
    TotalDebt("负债合计"),
    TotalAmount("总资产"),
    MaxStockConcRatio("单一风险持仓占比"),
    NetAsset("净资产"),
    StockMarketCapitalization("股票市值"),
    EnableBailBalance("保证担保金余额"),
    DayProfit("当日盈亏"),
    PositionProfit("持仓盈亏"),
    FinMarketCapitalization("融资市值"),
    FinProfit("融资盈亏"),
    FinCompactBalance("融资合约金额"),
    FinEnableQuota("融资最大额度"),
    SloMarketCapitalization("融券市值"),
    SloProfit("融券盈亏"),
    SloCompactBalance("融券合约金额"),
    SloUsedQuota("融券已用额度"),
    SloRemaining("融券可用额度"),
    BuyTargetCouponAvailableAmount("买券还券可用资金"),
    BuyDbpAvailableAmount("买担保品可用资金"),
    TargetCouponCapitalization("标的券市值"),
    UnKnown("");

    val defaultDisplayName: String
        get() = key
}
