/*
 * Ties the page to CapitalPasswordModifyViewModel and the capital-password style. The view model
 * comes from the viewModels() delegate and is created only when viewModel is first read; uiStyle
 * picks the look.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

@HXPageEntryPoint
open class BaseCapitalPasswordModifyPage : Hilt_BaseCapitalPasswordModifyPage() {
    /**
     * Held as Lazy so creation waits until first access.
     */
    private val viewModelDelegate: Lazy<CapitalPasswordModifyViewModel> =
        viewModels()
    override val viewModel: CapitalPasswordModifyViewModel
        get() = viewModelDelegate.value

    /**
     * Each call returns the same CapitalPasswordStyle constant.
     */
    override val uiStyle: UIStyle get() {
        return UIStyle.CapitalPasswordStyle
    }

}
