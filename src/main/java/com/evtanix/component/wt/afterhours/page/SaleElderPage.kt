/*
 * Backs both the tradeViewModel and the generic viewModel overrides with one SaleViewModel,
 * created lazily through viewModels(), and fixes the trade side to "S".
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.afterhours.base.SaleViewModel
import javax.inject.Inject

@HXPageEntryPoint
class SaleElderPage @Inject constructor() : Hilt_SaleElderPage() {
    private val pageViewModel: SaleViewModel by viewModels()

    /**
     * Both overrides go through getSaleViewModel, so they always return the same instance.
     */
    override val tradeViewModel: SaleViewModel get() = getSaleViewModel()

    fun getSaleViewModel(): SaleViewModel {
        return pageViewModel
    }

    override val viewModel: HXBladeViewModel
        get() = getSaleViewModel()

    override val tradeSide get() = "S"
}
