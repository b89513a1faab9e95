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

    private val viewModel by viewModels<CommissionQueryViewModel>()
    override fun getTimeViewModel(): CommissionQueryViewModel = viewModel

    override fun getViewModel(): HXBladeViewModel = getTimeViewModel()

    private val mTableView: HXUITableView by lazy { viewBinding.queryView.tableView }

    override fun onCreate() {
        super.onCreate()
        // The time, query and base view-model getters all return this one instance, so the flag
        // set here reaches every query path.
        getTimeViewModel().setIsDayQuery(today)
        hideQueryView()
        getQueryView().setEnableLoadMore(false)
        mTableView.setShowMoreIndicator(false)
    }

    override fun getQueryViewModel(): HXBladeQueryViewModel = getTimeViewModel()

    override fun loadDefaultData() {
        if (today) {
            // Today's page hides the time view, so it loads with fixed arguments instead of going
            // through the base loader.
            getTimeViewModel().loadDefaultData("0", "0")
        } else {
            super.loadDefaultData()
        }
    }

    private fun hideQueryView() {
        if (today) {
            getTimeView().view.visibility = View.GONE
        }
    }

    override fun shouldRefreshOnForeground(): Boolean = true
}
