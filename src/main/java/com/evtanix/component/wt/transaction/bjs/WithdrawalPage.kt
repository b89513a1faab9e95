/*
 * Reuses the common withdrawal page and replaces only its view model with this package's
 * WithdrawalViewModel.
 */
package com.evtanix.component.wt.transaction.bjs

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.WithdrawalViewModel

/**
 * 撤单页面
 */
class WithdrawalPage:  com.evtanix.component.wt.transaction.withdrawal.WithdrawalPage() {


    override val viewModel: WithdrawalViewModel by viewModels()

    /**
     * Returns that same instance, so query handling and order withdrawal share one view model.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

}
