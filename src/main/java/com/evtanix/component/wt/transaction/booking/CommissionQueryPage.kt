/*
 * Hosts a query table page for commission records, backed by CommissionQueryViewModel. On creation
 * it replaces the normal title with a warning tip, hides the time selector and turns load-more on
 * or off to match what the view model reports. The queryViewModel, viewModel and getViewModel2
 * overrides all return the same lazily created view model, and the page reloads whenever it
 * returns to the foreground.
 */
package com.evtanix.component.wt.transaction.booking

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.transaction.booking.common.BookingTitleBarHelper
import com.evtanix.component.wt.transaction.common.TextConstant

@HXPageEntryPoint
open class CommissionQueryPage : Hilt_CommissionQueryPage() {

    /**
     * Resolved on first access, so all three view model getters share one instance and every part
     * of the page sees the same model and messages.
     */
    private val viewModelLazy = viewModels<CommissionQueryViewModel>()

    private fun initTitle() {
        // The default title text is hidden, and a warning tip view built from node.text is placed
        // in the center container instead.
        titleBar.setTitleVisible(false)
        BookingTitleBarHelper.createQueryWarningTipView(
            context,
            node.text,
            titleBar.centerContainer,
            true
        )
    }

    override val queryViewModel: CommissionQueryViewModel get() = viewModelLazy.value

    override val viewModel: HXBladeViewModel get() = queryViewModel

    override fun onCreate() {
        super.onCreate()
        initTitle()
        viewBinding.timeView.visibility = View.GONE
        // Load-more follows isSupportPageLoad, which the view model takes from
        // QueryPageHelper.isSortEnabled().
        getTableView().setEnableLoadMore(queryViewModel.isSupportPageLoad())
    }

    override val noDataTip: String get() = TextConstant.noDataText

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    override fun getViewModel2(): HXBladeQueryViewModel = queryViewModel

    /**
     * A refresh always performs a full reload.
     */
    override fun refresh() = reload()
}
