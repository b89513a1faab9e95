package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder

@HXPageEntryPoint
open class DeliveryOrderQueryPage : Hilt_DeliveryOrderQueryPage<DeliveryOrder, DeliveryOrderQueryViewModel>() {
    override val viewModel2: DeliveryOrderQueryViewModel by viewModels()
    /**
     * Returns the same instance as viewModel2, so the base page and this page share one ViewModel.
     */
    override val viewModel: HXBladeViewModel get() = viewModel2

    override fun onCreate() {
        super.onCreate()
        // Paging is off, so the list shows only the first page requested by loadDefaultData (rows
        // 0 to 19).
        queryView3.enableLoadMore = false
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter<DeliveryOrder>(context)
    }

    /**
     * Re-queries each time the page returns to the foreground.
     */
    override fun shouldRefreshOnForeground(): Boolean {
        return true
    }

    override fun isCustomTitle(): Boolean {
        return true
    }
}
