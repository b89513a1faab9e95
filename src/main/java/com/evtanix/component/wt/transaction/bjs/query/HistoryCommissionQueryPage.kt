/*
 * Swaps the bjs-package view model into the shared history commission query page: queryViewModel,
 * viewModel and getViewModel2 all return the single instance held in bjsQueryViewModel.
 */
package com.evtanix.component.wt.transaction.bjs.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryCommissionQueryViewModel
import com.evtanix.component.wt.transaction.query.HistoryCommissionQueryPage as BaseHistoryCommissionQueryPage

class HistoryCommissionQueryPage : BaseHistoryCommissionQueryPage() {
    private val bjsQueryViewModel: HistoryCommissionQueryViewModel by viewModels()

    override val queryViewModel: HistoryCommissionQueryViewModel get() {
        return bjsQueryViewModel
    }

    /**
     * Reads through queryViewModel, not the field, so overriding queryViewModel also changes what
     * the base page gets here.
     */
    override val viewModel: HXBladeViewModel get() {
        return queryViewModel
    }

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }
}
