/*
 * Binds the margin-account trade-password modify page to RzrqTradePasswordModifyViewModel, and
 * unlike the capital page it does not override uiStyle.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage

// 全局修改融资融券账户交易密码 标准页面
// 页面组件的泛型参数是页面对应的ViewModel
@HXPageEntryPoint
open class BaseRzrqTradePasswordModifyPage : Hilt_BaseRzrqTradePasswordModifyPage() {

    /**
     * Created lazily by viewModels() on first access.
     */
    override val viewModel: RzrqTradePasswordModifyViewModel by viewModels()

}
