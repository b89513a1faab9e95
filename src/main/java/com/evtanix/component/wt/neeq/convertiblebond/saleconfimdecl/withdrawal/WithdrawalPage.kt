/*
 * Query page for withdrawals. It gives BaseQueryPage the common query layout binding and a
 * WithdrawalViewModel.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

import unnamed.BaseQueryPage

@HXPageEntryPoint
class WithdrawalPage : BaseQueryPage() {

    override val viewBinding: PageHxCommonQueryBinding by ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)

    override val viewModel: WithdrawalViewModel by viewModels()

    /**
     * The same WithdrawalViewModel instance also serves as the query view model, so
     * WithdrawalViewModel has to stay an HXBladeQueryViewModel.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
