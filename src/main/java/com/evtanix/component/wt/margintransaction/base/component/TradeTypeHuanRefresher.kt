/*
 * Reacts to a change in the Huan-support flag by refreshing the page's order-type button, but only
 * while HUAN is the selected trade type.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton

internal class TradeTypeHuanRefresher(
    private val model: BaseMarginTransactionViewModel,
    private val page: MarginBaseTransactionPage,
) : (Boolean?) -> Unit {
    override fun invoke(isSupportHuan: Boolean?) {
        if (model.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
            page.updateOrderTypeButtonState()
        }
    }

}
