/*
 * Hosts the block-trade transaction query page. It wires the layout's TimeSetView and a single
 * TransactionQueryViewModel into the base query page and reports a page event on each foreground
 * and background. A launch parameter picks the request type, which is handed to the view model and
 * decides whether the time row is shown.
 */
package com.evtanix.component.wt.blocktrade.query

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeTransactionQueryBinding
import com.evtanix.component.wt.blocktrade.event.BlockTradeEventManager
import com.evtanix.plat.android.R

@HXPageEntryPoint
class TransactionQueryPage : Hilt_TransactionQueryPage() {
    private val viewBindingDelegate by ViewBindingLazy(PageWtBlocktradeTransactionQueryBinding::class, this, null)
    override val viewBinding: PageWtBlocktradeTransactionQueryBinding get() = viewBindingDelegate

    override val timeView: ITimeView get() {
        return viewBinding.timeView
    }



    override val timeViewModel: TransactionQueryViewModel by viewModels()

    /**
     * Keeps the value "pt" when dispatchParam receives no parameter.
     */
    private var requestType: String = "pt"


    override fun onBackground() {
        super.onBackground()
        // Uses the same event id as onForeground, with false marking that the page is leaving
        // view.
        BlockTradeEventManager.trackPageEvent("tr_11_1_8", false)
    }

    override fun onForeground() {
        super.onForeground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_8", true)
    }

    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        if (param != null) {
            requestType =
                param.getString("request_type")
            timeViewModel.requestType = requestType
            // "pt" reads the normal-trading flag, and any other type reads the rzrq flag.
            val show = context.resources.getBoolean(
                if (requestType == "pt") {
                    R.bool.is_show_transaction_query_time_set
                } else {
                    R.bool.is_rzrq_show_transaction_query_time_set
                }
            )
            // This code only ever makes the row visible, so when the flag is false the layout's
            // own visibility is left in place.
            if (show) {
                viewBinding.timeView.visibility = View.VISIBLE
            }

        }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val customTitle: Boolean get() {
        return true
    }

    /**
     * viewModel and queryViewModel both return the same timeViewModel instance, so the base page's
     * two roles share one state.
     */
    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override fun setupTimeView(timeView: ITimeView) {
        // Offsets of 0 and 0 start both dates at today.
        timeView.setQueryTime(0, 0)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }
}
