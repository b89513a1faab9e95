/*
 * Hosts the fund flow query screen. One FundFlowQueryViewModel is returned through timeViewModel,
 * viewModel and queryViewModel, so the base page drives a single instance. Loading more is
 * switched off once the base onCreate has run, and rows render through a common query adapter.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

/**
 * Page for displaying fund flow (资金流水) records.
 */
@HXPageEntryPoint
open class FundFlowQueryPage : Hilt_FundFlowQueryPage() {
    /**
     * Created on first access by the viewModels() delegate, and then shared by all three
     * view-model overrides below.
     */
    private val fundFlowViewModel: FundFlowQueryViewModel by viewModels()

    override val timeViewModel: FundFlowQueryViewModel get() = fundFlowViewModel

    override val viewModel: HXBladeViewModel get() = timeViewModel

    override fun onCreate() {
        super.onCreate()
        // Disable infinite scroll
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    override val customTitle: Boolean get() = true

    override val refreshOnForeground: Boolean get() = true
}
