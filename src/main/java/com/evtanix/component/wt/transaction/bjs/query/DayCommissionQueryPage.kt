package com.evtanix.component.wt.transaction.bjs.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.DayCommissionQueryViewModel
import kotlin.Lazy

@HXPageEntryPoint
class DayCommissionQueryPage : Hilt_DayCommissionQueryPage() {
    private val commissionViewModelLazy: Lazy<DayCommissionQueryViewModel> = viewModels()
    override val queryViewModel: DayCommissionQueryViewModel get() = commissionViewModelLazy.value
    /**
     * Returns the same instance as queryViewModel, so the page and its query logic share one
     * view model.
     */
    override val viewModel: HXBladeViewModel get() = queryViewModel
}
