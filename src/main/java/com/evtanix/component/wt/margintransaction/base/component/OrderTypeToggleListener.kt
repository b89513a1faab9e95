/*
 * Click handler that ignores the clicked view and asks the view model to switch the order type.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.lib.hxui.widget.basic.HXUITextView

private class OrderTypeToggleListener(
    private val model: BaseMarginTransactionViewModel,
) : (HXUITextView) -> Unit {

    override fun invoke(it: HXUITextView) {
        model.toggleOrderType()
    }

}
