/*
 * Shows a paged list of block-trade commissions whose query type comes from the page parameter
 * "request_type". One CommissionQueryViewModel instance serves as the page's view model, time view
 * model and query view model, so all three share one state. The page tracks its visibility with
 * the "tr_11_1_7" event and refreshes whenever it returns to the foreground.
 */
package com.evtanix.component.wt.blocktrade.query

import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeCommissionQueryBinding
import com.evtanix.component.wt.blocktrade.event.BlockTradeEventManager

@HXPageEntryPoint
class CommissionQueryPage : Hilt_CommissionQueryPage() {

    override val viewBinding: PageWtBlocktradeCommissionQueryBinding by ViewBindingLazy(PageWtBlocktradeCommissionQueryBinding::class, this, null)

    override val customTitle: Boolean get() {
        return true
    }

    override val timeView: ITimeView get() {
        return viewBinding.timeView
    }

    override fun setupTimeView(timeView: ITimeView) {
        // Both query-time arguments are zero before any query runs.
        timeView.setQueryTime(0, 0)
    }

    override val timeViewModel: CommissionQueryViewModel by viewModels()

    /**
     * The base class handles the parameter first. A non-null param is expected to carry
     * "request_type", which later decides whether queries run as margin trading ("xy"). With a
     * null param the view model keeps its default "pt".
     */
    override fun dispatchParam(param: EQParam?) {
        super.dispatchParam(param)
        param?.let {
            val requestType = it.getString("request_type")
            timeViewModel.setRequestType(requestType!!)
        }
    }

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    /**
     * The same event id is sent with false here and with true in onForeground, so the pair marks
     * when the page is hidden and when it is shown.
     */
    override fun onBackground() {
        super.onBackground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_7", false)
    }

    override fun onForeground() {
        super.onForeground()
        BlockTradeEventManager.trackPageEvent("tr_11_1_7", true)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        val adapter = HXCommonQueryAdapter(context)
        return adapter
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }
}
