/*
 * Applies an observed security name to the stock-name view, but only when the model holds a stock
 * with both a code and a name.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.lib.hxui.widget.business.HXUIStockNameView

internal class StockCodeNameUpdater(
    private val model: BaseMarginTransactionViewModel,
    private val view: HXUIStockNameView
) : (String?) -> Unit {
    override fun invoke(name: String?) {
        model.tradeStockInfo.value?.let { stockInfo ->
            if (!stockInfo.stockCode.isNullOrEmpty() && !stockInfo.stockName.isNullOrEmpty() && !name.isNullOrBlank()) {
                view.stockName = name

            } else {
                model.updateSecurityName("")
            }
        }
    }

}
