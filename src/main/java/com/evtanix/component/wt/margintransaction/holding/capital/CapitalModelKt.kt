/*
 * Flattens a CapitalModel into a map from display key to value string, the form that the grid
 * adapter's refreshWithValueMap reads. Each null field becomes defaultValue, so a row whose key is
 * in this map shows "--" by default, while a key missing from the map shows empty. Most keys come
 * from CapitalType.key. Several entries use literal strings instead, and those reach a row only
 * when a displayContent entry begins with exactly that text.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

/**
 * defaultValue replaces only null fields; an empty string from the model passes through unchanged
 * and shows blank.
 */
fun CapitalModel.toDisplayMap(defaultValue: String = "--"): Map<String, String> {
    return mapOf(
        //维持担保比例
        CapitalType.MaintainGuaranteeRate.key to (maintainGuaranteeRate ?: defaultValue),
        //负债合计
        CapitalType.TotalDebt.key to (totalDebt ?: defaultValue),
        //总资产
        CapitalType.TotalAmount.key to (totalAmount ?: defaultValue),
        //单一风险持仓占比
        CapitalType.MaxStockConcRatio.key to (maxStockConcRatio ?: defaultValue),

        //净资产
        CapitalType.NetAsset.key to (netAsset ?: defaultValue),
        //股票市值
        CapitalType.StockMarketCapitalization.key to (stockMarketCapitalization ?: defaultValue),
        //保证担保金余额
        CapitalType.EnableBailBalance.key to ( enableBailBalance ?: defaultValue),
        //当日盈亏
        CapitalType.DayProfit.key to (dayProfit ?: defaultValue),
        //持仓盈亏
        CapitalType.PositionProfit.key to (positionProfit ?: defaultValue),
        //可用资金
        "可用资金"  to (availableFunds ?: defaultValue),
        //融资市值
        CapitalType.FinMarketCapitalization.key to (finMarketCapitalization ?: defaultValue),
        //融资盈亏
        CapitalType.FinProfit.key to (finProfit ?: defaultValue),
        CapitalType.FinCompactBalance.key to (finCompactBalance ?: defaultValue),
        //融资最大额度
        CapitalType.FinEnableQuota.key to (finCompactBalance ?: defaultValue),
        CapitalType.FinEnableQuota.key to (finEnableQuota ?: defaultValue),
        //融资利息
        "融资利息" to (finInterest ?: defaultValue),
        //融资负债合计
        "融资负债合计"  to (finTotalDebt ?: defaultValue),
        //融券市值
        CapitalType.SloMarketCapitalization.key to (sloMarketCapitalization ?: defaultValue),
        //融券盈亏
        CapitalType.SloProfit.key to  (sloProfit ?: defaultValue),
        CapitalType.SloCompactBalance.key to (sloCompactBalance ?: defaultValue),
        //融券已用额度
        CapitalType.SloUsedQuota.key to (sloUsedQuota ?: defaultValue),
        //融券可用额度
        CapitalType.SloRemaining.key to (sloRemaining ?: defaultValue),
        //融券息费
        "融券息费" to (sloInterestFee ?: defaultValue),
        //融券合约费用
        "融券合约费用"  to  (sloInterestFee ?: defaultValue),
        //融券负债合计
        "融券负债合计" to (sloTotalDebt ?: defaultValue),
        CapitalType.BuyTargetCouponAvailableAmount.key to (buyTargetCouponAvailableAmount ?: defaultValue),
        CapitalType.BuyDbpAvailableAmount.key to (buyDbpAvailableAmount ?: defaultValue),
        CapitalType.TargetCouponCapitalization.key to (targetCouponCapitalization ?: defaultValue),
    )
}
