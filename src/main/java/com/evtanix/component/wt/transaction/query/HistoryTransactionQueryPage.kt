/*
 * Sets up the history query screen. One lazily created HistoryTransactionQueryViewModel is
 * returned by queryViewModel, viewModel and getViewModel2, so every caller of the base page works
 * on the same instance. isSinglePageLoad is off, and the day limit comes from a history-specific
 * integer resource.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.query.viewmodel.HistoryTransactionQueryViewModel
import com.evtanix.plat.android.R

/**
 * 类描述：历史查询
 */
open class HistoryTransactionQueryPage : BaseTransactionQueryPage() {

    private val viewModelLazy = viewModels<HistoryTransactionQueryViewModel>()

    override fun isSinglePageLoad(): Boolean = false

    override fun getLimitDay(): Int {
        return context.resources.getInteger(R.integer.hx_wt_transaction_history_transaction_query_page_limit_day)
    }

    override val queryViewModel: HistoryTransactionQueryViewModel get() = viewModelLazy.value

    override val viewModel: HXBladeViewModel
        get() = queryViewModel

    override fun getViewModel2(): HXBladeQueryViewModel = queryViewModel

}
