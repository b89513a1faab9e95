/*
 * Click handler that opens the price type selection dialog through TransactionHelper. It uses the
 * context of the view given at construction rather than the clicked view, and passes the view
 * model along.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView

private class PriceTypeDialogClick(
    private val view: HXUIAutoAdaptContentTextView,
    private val model: BaseMarginTransactionViewModel,
) : (HXUIAutoAdaptContentTextView) -> Unit {

    override fun invoke(it: HXUIAutoAdaptContentTextView) {
        TransactionHelper.showDialogPriceTypes(
            this.view.context,
            model,
        )
    }

}
