/*
 * Supplies an abstract page with the common style-3 time-query layout and one
 * BaseHistoryCommissionQueryViewModel, which the base page reads through three overridden
 * properties.
 */
package com.evtanix.component.wt.neeq.feature.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

/**
 * 历史委托基础PAGE
 */
@HXPageEntryPoint
abstract class BaseHistoryCommissionQueryPage : Hilt_BaseHistoryCommissionQueryPage() {
    /**
     * The binding is created on the first read of viewBinding, not when the page is constructed.
     */
    private val viewBindingDelegate = ViewBindingLazy(PageHxCommonTimeQueryStyle3Binding::class, this, null)
    /**
     * The view model comes from the viewModels delegate and is read only through timeViewModel.
     */
    private val viewModelDelegate = viewModels<BaseHistoryCommissionQueryViewModel>()
    override val viewBinding: PageHxCommonTimeQueryStyle3Binding
        get() = viewBindingDelegate.value
    override val timeViewModel: BaseHistoryCommissionQueryViewModel
        get() = viewModelDelegate.value

    /**
     * viewModel and queryViewModel return the same instance as timeViewModel, so every base-class
     * role shares one state.
     */
    override val viewModel: HXBladeViewModel
        get() = timeViewModel
    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val customTitle: Boolean
        get() = true

}
