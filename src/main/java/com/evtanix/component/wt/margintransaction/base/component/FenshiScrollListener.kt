/*
 * Maps nested scroll events onto the curve view model. Fully hidden content closes the curve,
 * fully shown content opens it, and positions in between change nothing.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.base.widget.NestedContentScrollBehavior

class FenshiScrollListener(
    private val model: BaseMarginTransactionViewModel
) : NestedContentScrollBehavior.OnScrollListener {

    override fun onFullyHidden() {
        model.curveViewModel.setCurveViewOpen(false)
    }

    override fun onFullyShown() {
        model.curveViewModel.setCurveViewOpen(true)
    }
}
