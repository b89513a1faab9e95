/*
 * Shows the history deal query screen, with one page-owned HistoryDealQueryViewModel serving as
 * the base page's viewModel, timeViewModel and queryViewModel. The useIconQueryStyle flag picks
 * the adapter here and the empty-table layout in the view model, so both must agree.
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
class HistoryDealQueryPage : Hilt_HistoryDealQueryPage() {
    private val historyDealViewModelLazy: Lazy<HistoryDealQueryViewModel> =
        viewModels(ownerProducer = { this })

    override val viewModel: HXBladeViewModel get() {
        return historyDealViewModelLazy.value
    }

    override val timeViewModel: HistoryDealQueryViewModel
        get() = historyDealViewModelLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        // The same flag decides the empty model's layout and the repository query in
        // HistoryDealQueryViewModel, so the adapter and the model stay matched.
        if (HKStockConnectPropertyUtils.instance.useIconQueryStyle) {
            return HxBaseIconQueryAdapter(context)
        }
        return HxBaseFourColumnQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        timeViewModel.setEmptyModel()
        // Load-more is turned off because loadMoreData in the view model does nothing. The empty
        // model set just before shows the column headers until the first query returns.
        getQueryView().setEnableLoadMore(false)
    }

    override val customTitle: Boolean get() {
        return true
    }
}
