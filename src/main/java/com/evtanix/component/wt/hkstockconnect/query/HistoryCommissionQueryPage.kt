/*
 * Shows the history order query list for a chosen time range. viewModel, timeViewModel and
 * queryViewModel all return the same lazily created HistoryCommissionQueryViewModel, so the base
 * page drives one instance. The adapter style follows iconStyleEnabled, the same flag the view
 * model uses for its empty table.
 */
package com.evtanix.component.wt.hkstockconnect.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseFourColumnQueryAdapter
import com.evtanix.component.wt.hkstockconnect.adapter.HxBaseIconQueryAdapter
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils

@HXPageEntryPoint
class HistoryCommissionQueryPage : Hilt_HistoryCommissionQueryPage() {

    private val viewModelLazy = viewModels<HistoryCommissionQueryViewModel>()

    override val viewModel: HXBladeViewModel get() = timeViewModel

    override val timeViewModel get() = viewModelLazy.value

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    override fun onCreate() {
        super.onCreate()
        // Puts an empty table in place before the first load; paging stays off because the view
        // model's loadMoreData does nothing.
        timeViewModel.setHistoryCommissionQueryEmptyModel()
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return if (HKStockConnectPropertyUtils.getInstance().iconStyleEnabled) {
            HxBaseIconQueryAdapter(context = context)
        } else {
            HxBaseFourColumnQueryAdapter(context = context)
        }
    }

    override val customTitle: Boolean get() {
        return true
    }


    override val refreshOnForeground: Boolean get() {
        return true
    }

}
