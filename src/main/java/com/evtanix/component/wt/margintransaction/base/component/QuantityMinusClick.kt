/*
 * Click handler that delegates each tap to the model's quantityMinus step.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.view.View

internal class QuantityMinusClick(private val model: BaseMarginTransactionViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        model.quantityMinus()
    }
}
