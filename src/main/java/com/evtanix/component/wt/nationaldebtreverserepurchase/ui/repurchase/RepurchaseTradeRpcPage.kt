/*
 * Backs the repurchase trade screen with the RPC view model, resolved lazily, and drops the quote
 * subscription when the page is removed.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels

@HXPageEntryPoint
class RepurchaseTradeRpcPage : Hilt_RepurchaseTradeRpcPage() {
    private val viewModelLazy = viewModels<RpcRepurchaseTradeViewModel>()

    override val viewModel: RpcRepurchaseTradeViewModel get() {
        return viewModelLazy.value
    }

    override fun onRemove() {
        super.onRemove()
        viewModel.unsubscribeSecurity()
    }
}
