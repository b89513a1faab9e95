/*
 * Injected page whose trade view model, from the viewModels delegate, is also returned as its base
 * view model, so both name one instance; its trade side is fixed at B.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.afterhours.base.BuyViewModel
import javax.inject.Inject

@HXPageEntryPoint
class BuyPage @Inject constructor() : Hilt_BuyPage() {

    override val tradeViewModel: BuyViewModel by viewModels()

    override val tradeSide: String
        get() = "B"

    override val viewModel: HXBladeViewModel get() = tradeViewModel
}
