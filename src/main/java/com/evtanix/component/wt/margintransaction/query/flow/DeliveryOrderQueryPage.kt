/*
 * Shows the delivery order query list. One DeliveryOrderQueryViewModel backs the timeViewModel,
 * queryViewModel and viewModel slots, so the base page reads all its state from one object. Rows
 * are drawn by a common query adapter.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder

@HXPageEntryPoint
open class DeliveryOrderQueryPage : Hilt_DeliveryOrderQueryPage() {
    private val deliveryOrderViewModel: DeliveryOrderQueryViewModel by viewModels()

    /**
     * queryViewModel and viewModel both return this property, so all three chain back to
     * deliveryOrderViewModel.
     */
    override val timeViewModel: DeliveryOrderQueryViewModel get() = deliveryOrderViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel
    override val viewModel: HXBladeViewModel get() = timeViewModel

    override fun onCreate() {
        super.onCreate()
        // The view model's loadMoreData does nothing, so the list stops at the first request of up
        // to 20 rows.
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val customTitle: Boolean get() {
        return true
    }
}
