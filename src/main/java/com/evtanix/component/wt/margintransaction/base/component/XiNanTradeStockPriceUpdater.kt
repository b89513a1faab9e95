/*
 * Shows the reserved value from a trade stock price update in bdv, but only while the view model's
 * trade type is RONG. Other trade types leave bdv untouched.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.base.defaultIfEmpty
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.lib.hxui.widget.HXUIKeyValueView

internal class XiNanTradeStockPriceUpdater(
    private val model: BaseMarginTransactionViewModel,
    private val bdv: HXUIKeyValueView,
) : (AbsTradeStockPrice?) -> Unit {

    override fun invoke(it: AbsTradeStockPrice?) {
        when (model.tradeType.value) {
            HXUITradeTypeButton.TRADE_TYPE.RONG -> {
                // When the update is null this expression is null. That result, like any reserved
                // value, goes through defaultIfEmpty before reaching the view.
                bdv.valueText = it?.getReserved().defaultIfEmpty()
            }

            else -> {}
        }
    }
}
