/*
 * Same wiring as the capital-password page, but for CommunicationPasswordModifyViewModel and
 * CommunicationPasswordStyle. viewModel reads the Lazy delegate, so the view model is created on
 * first read and reused after.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

@HXPageEntryPoint
open class BaseCommunicationPasswordModifyPage : Hilt_BaseCommunicationPasswordModifyPage() {
    private val viewModelDelegate: Lazy<CommunicationPasswordModifyViewModel> =
        viewModels()
    /**
     * Overrides the base type with the communication view model; each read returns the cached
     * delegate value.
     */
    override val viewModel: CommunicationPasswordModifyViewModel
        get() = viewModelDelegate.value

    override val uiStyle: UIStyle get() {
        return UIStyle.CommunicationPasswordStyle
    }

}
