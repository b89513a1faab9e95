/*
 * Shows a fund-flow query list driven by one FundDetailQueryViewModel, which the page hands to its
 * base through both viewModel and getViewModel2, so both refer to the same instance. The day limit
 * comes from an integer resource, and rows render through a common query adapter. Refresh records
 * a named click before reloading.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.query.viewmodel.FundDetailQueryViewModel
import com.evtanix.plat.android.R

/**
 * <pre>
 *     desc  : 资金流水
 * </pre>
 *
 */
@HXPageEntryPoint
open class FundDetailQueryPage : Hilt_FundDetailQueryPage() {

    override val queryViewModel: FundDetailQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel
        get() = queryViewModel

    override fun getViewModel2(): HXBladeQueryViewModel =
        queryViewModel

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate so that the query view exists. Load-more is turned on only
        // when the view model reports paging support.
        getQueryView().setEnableLoadMore(queryViewModel.isSupportPageLoad())
    }

    override fun getLimitDay() =
        context.resources.getInteger(R.integer.hx_wt_transaction_fund_detail_query_page_limit_day)

    override val noDataTip: String get() = TextConstant.noDataText

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override val customTitle: Boolean get() = true

    /**
     * The click event is posted before the reload starts, so it is sent for every refresh request.
     */
    override fun refresh() {
        TransactionEventCenter.post(TransactionClickEvent.createNamedClick("tr_1_2_16_3"))
        reload()
    }
}
