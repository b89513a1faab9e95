/*
 * Shows the trade-password change screen for a margin-trading (RZRQ) UFT account, giving the
 * shared modify page an UftRzrqTradePasswordModifyViewModel so that page works against this
 * account's view model.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel

/**
 * 融资融券UFT账户修改交易密码页面
 */
@HXPageEntryPoint
open class BaseUftRzrqTradePasswordModifyPage : Hilt_BaseUftRzrqTradePasswordModifyPage() {

    /**
     * Held lazily, so the view model is resolved only on first read.
     */
    private val viewModelLazy = viewModels<UftRzrqTradePasswordModifyViewModel>()


    /**
     * Narrows the base page's view model type, and every read returns that same lazy instance.
     */
    override val viewModel: UftRzrqTradePasswordModifyViewModel
        get() = viewModelLazy.value

}
