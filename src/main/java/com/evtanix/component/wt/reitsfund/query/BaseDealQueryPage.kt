/*
 * Configures a table query page for deals with the same flag-driven behaviour: today hides the
 * time view and loads default data with two "0" arguments, otherwise the inherited default load
 * runs. Unlike the commission page, timeViewModel is typed as HXBladeTimeQueryViewModel, so
 * onCreate calls setIsDayQuery on the private DealQueryViewModel. viewModel and queryViewModel
 * both resolve to that same instance.
 */
package com.evtanix.component.wt.reitsfund.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.lib.hxui.widget.table.HXUITableView

@HXPageEntryPoint
open class BaseDealQueryPage constructor(
    isToday: Boolean
) : Hilt_BaseDealQueryPage() {

    val today: Boolean = isToday

    private val pageViewModel by viewModels<DealQueryViewModel>()
    override val timeViewModel: HXBladeTimeQueryViewModel get() = pageViewModel

    override val viewModel: HXBladeViewModel get() = timeViewModel

    private val mTableView: HXUITableView by lazy { viewBinding.queryView.tableView }

    override fun onCreate() {
        super.onCreate()
        pageViewModel.setIsDayQuery(today)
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

    /**
     * Returning true opts this page into the inherited foreground refresh in both the today and
     * the history mode.
     */
    override val refreshOnForeground: Boolean get() = true
}
