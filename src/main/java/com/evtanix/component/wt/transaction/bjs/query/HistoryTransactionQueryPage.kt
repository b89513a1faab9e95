package com.evtanix.component.wt.transaction.bjs.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryTransactionQueryViewModel
import com.evtanix.component.wt.transaction.query.HistoryTransactionQueryPage as BaseHistoryTransactionQueryPage

/**
 * Every view-model getter below returns the single queryViewModel, so whichever one the base page
 * calls, it reads and updates the same transaction query state.
 */
class HistoryTransactionQueryPage : BaseHistoryTransactionQueryPage() {
    private val queryViewModel: HistoryTransactionQueryViewModel by viewModels()

    override fun getQueryViewModel(): HistoryTransactionQueryViewModel {
        return queryViewModel
    }

    override val viewModel: HXBladeViewModel get() {
        return getQueryViewModel()
    }

    override fun getBladeQueryViewModel(): HXBladeQueryViewModel {
        return getQueryViewModel()
    }
}
