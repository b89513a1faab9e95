/*
 * Configures a delivery-order query screen on top of its generated base class. The injected view
 * model is returned from both viewModel and getViewModel2. In onCreate, load-more is switched on
 * or off to match the view model's paging support, and the custom time range is set from two
 * integer resources. The remaining overrides supply the title flag, the empty-result text, the
 * common adapter and the day limit.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.query.viewmodel.DeliveryOrderQueryViewModel

@HXPageEntryPoint
open class DeliveryOrderQueryPage : Hilt_DeliveryOrderQueryPage() {

    override val queryViewModel: DeliveryOrderQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel
        get() = queryViewModel

    override fun onCreate() {
        super.onCreate()

        // Load-more is set on the table view and follows the view model's paged-loading support.
        getTableView().setEnableLoadMore(queryViewModel.isSupportPageLoad())

        // These offsets are shared with DeliveryOrderFilterQueryPage, so changing them affects
        // both screens.
        viewBinding.timeView.setCustomTime(
            context.resources.getInteger(
                com.evtanix.plat.android.R.integer.hx_wt_transaction_delivery_order_query_custom_start_offset
            ),
            context.resources.getInteger(
                com.evtanix.plat.android.R.integer.hx_wt_transaction_delivery_order_query_custom_end_offset
            )
        )
    }

    override val customTitle: Boolean get() = true

    override val noDataTip: String get() = TextConstant.noDataText

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    /**
     * This page uses its own day-limit resource, separate from the filter page's.
     */
    override fun getLimitDay(): Int = context.resources.getInteger(com.evtanix.plat.android.R.integer.hx_wt_transaction_delivery_order_query_page_limit_day)

    override fun getViewModel2(): HXBladeQueryViewModel = queryViewModel
}
