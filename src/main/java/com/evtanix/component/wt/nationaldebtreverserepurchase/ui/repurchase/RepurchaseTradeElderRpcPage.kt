/*
 * Page variant backed by RpcRepurchaseTradeViewModel that cancels its security subscription when
 * the page is removed.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels

@HXPageEntryPoint
class RepurchaseTradeElderRpcPage : Hilt_RepurchaseTradeElderRpcPage() {

    private val viewModelLazy = viewModels<RpcRepurchaseTradeViewModel>()

    override val viewModel get() = viewModelLazy.value

    override fun onRemove() {
        super.onRemove()
        // This runs after super.onRemove has finished.
        viewModel.unsubscribeSecurity()
    }

}
