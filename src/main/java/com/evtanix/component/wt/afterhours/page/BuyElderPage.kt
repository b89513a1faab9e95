/*
 * Injected page whose trade view model comes from the viewModels delegate and doubles as its base
 * view model, so both share one instance; its trade side is B.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.afterhours.base.BuyViewModel
import javax.inject.Inject

@HXPageEntryPoint
class BuyElderPage @Inject constructor() : Hilt_BuyElderPage() {

    override val tradeViewModel: BuyViewModel by viewModels()

    override val tradeSide: String
        get() = "B"

    override val viewModel: HXBladeViewModel get() = tradeViewModel
}
