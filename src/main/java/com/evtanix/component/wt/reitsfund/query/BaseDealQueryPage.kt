package com.evtanix.component.wt.reitsfund.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.lib.hxui.widget.table.HXUITableView

@HXPageEntryPoint
open class BaseDealQueryPage constructor(
    isToday: Boolean
) : Hilt_BaseDealQueryPage() {

    val today: Boolean = isToday

    private val viewModel by viewModels<DealQueryViewModel>()
    override fun getTimeViewModel(): DealQueryViewModel = viewModel

    override fun getViewModel(): HXBladeViewModel = getTimeViewModel()

    private val mTableView: HXUITableView by lazy { viewBinding.queryView.tableView }

    override fun onCreate() {
        super.onCreate()
        // All three view-model getters return this same instance, so this flag governs every query
        // the page makes.
        getTimeViewModel().setIsDayQuery(today)
        hideQueryView()
        // Load-more is off and its indicator hidden, so the table offers no paging.
        getQueryView().setEnableLoadMore(false)
        mTableView.setShowMoreIndicator(false)
    }

    override fun getQueryViewModel(): HXBladeQueryViewModel = getTimeViewModel()

    override fun loadDefaultData() {
        if (today) {
            // With the time view hidden for today, fixed arguments are passed here; other pages
            // defer to the base loader.
            getTimeViewModel().loadDefaultData("0", "0")
        } else {
            super.loadDefaultData()
        }
    }

    private fun hideQueryView() {
        // Only today's page hides the time view; the other page keeps it.
        if (today) {
            getTimeView().view.visibility = View.GONE
        }
    }

    override fun shouldRefreshOnForeground(): Boolean = true
}
