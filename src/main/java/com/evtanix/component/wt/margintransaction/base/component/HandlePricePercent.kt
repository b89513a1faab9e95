/*
 * Posts the formatted change from the previous close to the model. For example, 11 against 10
 * gives 0.1, and zero change posts "0.00%".
 */
package com.evtanix.component.wt.margintransaction.base.component

/**
 * 计算涨跌幅
 */
internal fun handlePricePercent(priceDouble: Double, pricePreClose: Double, model: BaseTransactionViewModel) {
    val percent = (priceDouble - pricePreClose) / pricePreClose
    model._pricePercent.postValue(if (percent == 0.0) "0.00%" else model.pricePercentDecimalFormat.format(percent))
}
