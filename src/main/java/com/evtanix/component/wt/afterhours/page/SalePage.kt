/*
 * Gives the trade logic and the base framework a single SaleViewModel, created lazily through
 * viewModels() and returned by both overrides, with the trade side fixed to "S".
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.afterhours.base.SaleViewModel
import javax.inject.Inject

@HXPageEntryPoint
class SalePage @Inject constructor() : Hilt_SalePage() {

    private val pageViewModel: SaleViewModel by viewModels()

    override val tradeViewModel: SaleViewModel get() = getSaleViewModel()

    fun getSaleViewModel(): SaleViewModel {
        return pageViewModel
    }

    /**
     * Typed as HXBladeViewModel, yet returns the same SaleViewModel as tradeViewModel.
     */
    override val viewModel: HXBladeViewModel
        get() = getSaleViewModel()

    override val tradeSide get() = "S"

}
