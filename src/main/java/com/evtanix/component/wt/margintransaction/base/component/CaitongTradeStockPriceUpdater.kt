/*
 * Sets dcp from the previous close price in a trade stock price update, but only while the view
 * model's trade type is DBP. For every other trade type the call changes nothing.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.lib.hxui.widget.HXUIKeyValueView

internal class CaitongTradeStockPriceUpdater(
    private val model: BaseMarginTransactionViewModel,
    private val dcp: HXUIKeyValueView,
) : (AbsTradeStockPrice?) -> Unit {

    override fun invoke(it: AbsTradeStockPrice?) {
        when (model.tradeType.value) {
            HXUITradeTypeButton.TRADE_TYPE.DBP -> {
                // A null update and a NaN preClosePrice2 both show "--", so NaN never reaches
                // formatPrice.
                if (it == null || it.preClosePrice2.isNaN()) {
                    dcp.valueText = "--"
                } else {
                    dcp.valueText = PriceFormatHelper.formatPrice(it.preClosePrice2)
                }
            }

            else -> {}
        }
    }
}
