/*
 * Wires ForceCommunicationPasswordModifyViewModel through a Lazy viewModels() delegate, created on
 * first read of viewModel and reused afterwards.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

@HXPageEntryPoint
open class BaseForceCommunicationPasswordModifyPage : Hilt_BaseForceCommunicationPasswordModifyPage() {
    private val viewModelDelegate: Lazy<ForceCommunicationPasswordModifyViewModel> =
        viewModels()
    override val viewModel: ForceCommunicationPasswordModifyViewModel
        get() = viewModelDelegate.value

    /**
     * Returns CommunicationPasswordStyle, the same style as BaseCommunicationPasswordModifyPage,
     * so the two pages differ only in their view model.
     */
    override val uiStyle: UIStyle get() {
        return UIStyle.CommunicationPasswordStyle
    }

}
