/*
 * Configures the history variant of the commission query page. The base page gets a
 * HistoryCommissionQueryViewModel through both view-model accessors, the day limit is read from an
 * integer resource, and single-page loading is switched off.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.query.viewmodel.HistoryCommissionQueryViewModel
import com.evtanix.plat.android.R

/**
 * <pre>
 *     desc  : 历史委托
 * </pre>
 *
 */
open class HistoryCommissionQueryPage : BaseCommissionQueryPage() {

    override val queryViewModel: HistoryCommissionQueryViewModel by viewModels()

    /**
     * Both accessors return the same lazily created instance.
     */
    override val viewModel: HXBladeViewModel
        get() = queryViewModel

    override fun getViewModel2(): HXBladeQueryViewModel =
        queryViewModel

    override fun getLimitDay() =
        context.resources.getInteger(R.integer.hx_wt_transaction_history_commission_query_page_limit_day)

    override fun isSinglePageLoad() = false
}
