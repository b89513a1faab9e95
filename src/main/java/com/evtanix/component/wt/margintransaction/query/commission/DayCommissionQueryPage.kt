/*
 * Shows today's commission query as a list. The page gets a DayCommissionQueryViewModel through
 * viewModels(), exposes it as both viewModel and queryViewModel, and draws the rows with an
 * HXCommonQueryAdapter.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

@HXPageEntryPoint
open class DayCommissionQueryPage : Hilt_DayCommissionQueryPage() {
    private val viewModelDelegate: DayCommissionQueryViewModel by viewModels()

    override val viewModel: DayCommissionQueryViewModel get() {
        return viewModelDelegate
    }

    override fun onCreate() {
        super.onCreate()
        // Load-more is turned off once super.onCreate() has run, which fits the view model's empty
        // loadMoreData.
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    fun isEnableRefresh(): Boolean = true

    /**
     * This page reports a custom title, while the elder page returns false and uses the elder
     * title instead.
     */
    override val customTitle: Boolean get() = true
}
