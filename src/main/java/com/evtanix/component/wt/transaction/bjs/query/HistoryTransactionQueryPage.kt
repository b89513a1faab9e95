/*
 * Points the shared history transaction query page at the bjs-package view model, so
 * queryViewModel, viewModel and getViewModel2 all hand back the one object from bjsQueryViewModel.
 */
package com.evtanix.component.wt.transaction.bjs.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryTransactionQueryViewModel
import com.evtanix.component.wt.transaction.query.HistoryTransactionQueryPage as BaseHistoryTransactionQueryPage

class HistoryTransactionQueryPage : BaseHistoryTransactionQueryPage() {
    private val bjsQueryViewModel: HistoryTransactionQueryViewModel by viewModels()

    override val queryViewModel: HistoryTransactionQueryViewModel get() {
        return bjsQueryViewModel
    }

    override val viewModel: HXBladeViewModel get() {
        return queryViewModel
    }

    /**
     * Returns the same instance as viewModel, typed as the query view model that the base page
     * asks for through this method.
     */
    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }
}
