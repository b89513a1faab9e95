package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

@HXPageEntryPoint
open class BaseCommunicationPasswordModifyPage : Hilt_BaseCommunicationPasswordModifyPage() {
    /**
     * The delegate stays private; viewModel reads through it, so the instance is created only when
     * first requested.
     */
    private val viewModelDelegate: Lazy<CommunicationPasswordModifyViewModel> =
        viewModels()
    override val viewModel: CommunicationPasswordModifyViewModel
        get() = viewModelDelegate.value

    override fun getUIStyle(): UIStyle {
        return UIStyle.CommunicationPasswordStyle
    }

    /**
     * Same instance as viewModel, typed as the base view model.
     */
    override fun getPasswordModifyViewModel(): BasePasswordModifyViewModel {
        return viewModel
    }
}
