/*
 * Computes the change ratio of a price against the previous close and pushes its text to the view
 * model.
 */
package com.evtanix.component.wt.transaction.base.component

/**
 * 计算并更新价格涨跌幅
 */
fun BaseCommonTransactionViewModel<*, *>.handlePricePercent(
    priceDouble: Double,
    pricePreCloseValue: Double,
) {
    val newPricePercent = (priceDouble - pricePreCloseValue) / pricePreCloseValue
    // An exact zero skips the formatter and shows "0.00%".
    updatePricePercent(if (newPricePercent == 0.0) "0.00%" else pricePercentDecimalFormat.format(newPricePercent))
}
