/*
 * Narrows the base day transaction query page to the BJS day transaction view model, which both
 * the query and generic view model properties return.
 */
package com.evtanix.component.wt.transaction.bjs.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.DayTransactionQueryViewModel
import kotlin.Lazy

class DayTransactionQueryPage : com.evtanix.component.wt.transaction.query.DayTransactionQueryPage() {
    /**
     * Being a Lazy, the view model is created on first read and reused afterwards.
     */
    private val transactionViewModelLazy: Lazy<DayTransactionQueryViewModel> = viewModels()
    override val queryViewModel: DayTransactionQueryViewModel get() = transactionViewModelLazy.value
    override val viewModel: HXBladeViewModel get() = queryViewModel
}
