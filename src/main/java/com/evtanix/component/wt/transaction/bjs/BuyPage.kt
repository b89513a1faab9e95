/*
 * Reuses the common buy page and replaces only its view model with this package's BuyViewModel.
 */
package com.evtanix.component.wt.transaction.bjs

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.bjs.viewmodel.BuyViewModel

/**
 * 买入页面
 */
class BuyPage : com.evtanix.component.wt.transaction.buy.BuyPage() {


    override val viewModel: BuyViewModel by viewModels()

    /**
     * Returns that same instance, so query handling and buying share one view model.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

}
