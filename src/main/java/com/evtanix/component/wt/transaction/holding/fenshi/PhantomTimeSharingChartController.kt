/*
 * Implements the controller contract as a no-op: binding, reset and release do nothing, and
 * stockInfo always reports StockInfo.empty. The placeholder view is built from Utils.e() when the
 * controller is constructed.
 */
package com.evtanix.component.wt.transaction.holding.fenshi

import com.evtanix.component.wt.transaction.common.widget.PhantomView
import com.evtanix.lib.utils.Utils

// No-op controller backed by a placeholder view.
class PhantomTimeSharingChartController : ITimeSharingChartController {
    private val phantomView = PhantomView(Utils.e())
    /**
     * Stays empty even after bindStock, because binding stores nothing.
     */
    override val stockInfo: ITimeSharingChartController.StockInfo?
        get() = ITimeSharingChartController.StockInfo.empty

    /**
     * Every read returns the same held PhantomView.
     */
    override val view: PhantomView
        get() = phantomView

    override fun bindStock(stockInfo: ITimeSharingChartController.StockInfo, costPrice: Double?) {
    }

    override fun reset() {

    }

    override fun release() {

    }
}
