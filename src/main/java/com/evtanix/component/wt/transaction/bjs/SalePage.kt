/*
 * Reuses the common sale page and replaces only its view model with this package's SaleViewModel.
 */
package com.evtanix.component.wt.transaction.bjs

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.SaleViewModel

/**
 * 卖出页面
 */
class SalePage : com.evtanix.component.wt.transaction.sale.SalePage() {


    override val viewModel: SaleViewModel by viewModels()

    /**
     * Returns that same instance, so query handling and selling share one view model.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

}
