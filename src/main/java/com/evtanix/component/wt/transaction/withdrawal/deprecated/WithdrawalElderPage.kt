/*
 * Shows the withdrawal page in the elder layout. It uses the elder view model, hands that same
 * instance back as the query view model, and asks for the elder title.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
class WithdrawalElderPage : Hilt_WithdrawalElderPage() {

    private val viewModel3 by viewModels<WithdrawalElderViewModel>()

    override val viewModel: WithdrawalElderViewModel get() = viewModel3

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun useElderTitle(): Boolean {
        return true
    }

}
