/*
 * Binds the margin-account capital-password modify page to RzrqCapitalPasswordModifyViewModel and
 * to the capital-password UI style, which the superclass reads through these overridden
 * properties.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

// 全局修改融资融券账户资金密码 标准页面
// 页面组件的泛型参数是页面对应的ViewModel
@HXPageEntryPoint
open class BaseRzrqCapitalPasswordModifyPage : Hilt_BaseRzrqCapitalPasswordModifyPage() {

    /**
     * Created lazily by viewModels() on first access, not when the page is constructed.
     */
    override val viewModel: RzrqCapitalPasswordModifyViewModel by viewModels()

    override val uiStyle: UIStyle get() = UIStyle.CapitalPasswordStyle

}
