/*
 * Shows history commission queries as a list page. A lazily created
 * HistoryCommissionQueryViewModel serves as both the general and the time-query view model, and
 * HXCommonQueryAdapter renders the rows. Load-more is turned off after creation, and the page
 * refreshes when it comes back to the foreground.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

@HXPageEntryPoint
open class HistoryCommissionQueryPage : Hilt_HistoryCommissionQueryPage() {

    private val commissionViewModelDelegate by viewModels<HistoryCommissionQueryViewModel>()

    /**
     * Open so that a subclass can return its own view model; both properties below read through
     * this method, not the delegate directly.
     */
    open fun getCommissionViewModel(): HistoryCommissionQueryViewModel {
        return commissionViewModelDelegate
    }

    override val viewModel: HXBladeViewModel get() {
        return getCommissionViewModel()
    }

    override val timeViewModel: HXBladeTimeQueryViewModel get() {
        return getCommissionViewModel()
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val customTitle: Boolean get() {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Turned off only after super.onCreate() has run.
        getQueryView().setEnableLoadMore(false)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }
}
