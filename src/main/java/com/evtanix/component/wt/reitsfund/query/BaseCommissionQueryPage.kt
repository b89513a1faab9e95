/*
 * Configures a table query page for commissions from one constructor flag. When today is true, it
 * hides the time view and loads default data with two "0" arguments; otherwise it defers to the
 * inherited default load. One CommissionQueryViewModel is returned through timeViewModel,
 * viewModel and queryViewModel, so every inherited access reaches the same instance.
 */
package com.evtanix.component.wt.reitsfund.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.lib.hxui.widget.table.HXUITableView

@HXPageEntryPoint
open class BaseCommissionQueryPage constructor(
    isToday: Boolean
) : Hilt_BaseCommissionQueryPage() {

    val today: Boolean = isToday

    private val pageViewModel by viewModels<CommissionQueryViewModel>()
    override val timeViewModel: CommissionQueryViewModel get() = pageViewModel

    override val viewModel: HXBladeViewModel get() = timeViewModel

    private val mTableView: HXUITableView by lazy { viewBinding.queryView.tableView }

    /**
     * Load-more and the table's more indicator are switched off in both modes, so the page shows
     * no paging controls whatever the flag.
     */
    override fun onCreate() {
        super.onCreate()
        timeViewModel.setIsDayQuery(today)
        hideQueryView()
        getQueryView().setEnableLoadMore(false)
        mTableView.setShowMoreIndicator(false)
    }

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    override fun loadDefaultData() {
        if (today) {
            timeViewModel.loadDefaultData("0", "0")
        } else {
            super.loadDefaultData()
        }
    }

    private fun hideQueryView() {
        if (today) {
            (timeView as View).visibility = View.GONE
        }
    }

    override val refreshOnForeground: Boolean get() = true
}
