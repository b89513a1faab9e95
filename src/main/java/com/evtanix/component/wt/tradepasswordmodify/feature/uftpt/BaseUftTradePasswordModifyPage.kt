/*
 * Shows the trade-password change screen for an ordinary UFT account, handing the shared modify
 * page a UftTradePasswordModifyViewModel so that page works against this account's view model.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftpt

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel

/**
 * 普通UFT账户修改交易密码页面
 */

@HXPageEntryPoint
open class BaseUftTradePasswordModifyPage : Hilt_BaseUftTradePasswordModifyPage() {

    /**
     * Held lazily, so the view model is resolved only on first read.
     */
    private val viewModelLazy = viewModels<UftTradePasswordModifyViewModel>()


    /**
     * Narrows the base page's view model type, and every read returns that same lazy instance.
     */
    override val viewModel: UftTradePasswordModifyViewModel
        get() = viewModelLazy.value
}
