/*
 * Defines a concrete stock-input query page that pairs the base stock-input layout with
 * PreferenceStockDeclarationQuotationQueryViewModel, exposed both as the typed view model and as
 * the query view model.
 */
package com.evtanix.component.wt.neeq.feature.query.preference

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageBaseQueryStockInputBinding
import com.evtanix.component.wt.neeq.feature.query.base.BaseQueryStockInputPage

/**
 * 优先股申报行情查询
 */
@HXPageEntryPoint
class PreferenceStockDeclarationQuotationQueryPage : BaseQueryStockInputPage<PreferenceStockDeclarationQuotationQueryViewModel>() {
    /**
     * The binding is created on the first access to viewBinding.
     */
    private val viewBindingDelegate = ViewBindingLazy(HxWtNeeqPageBaseQueryStockInputBinding::class, this, null)
    private val viewModelDelegate = viewModels<PreferenceStockDeclarationQuotationQueryViewModel>()

    override val viewBinding: HxWtNeeqPageBaseQueryStockInputBinding
        get() = viewBindingDelegate.value

    override val viewModel: PreferenceStockDeclarationQuotationQueryViewModel
        get() = viewModelDelegate.value

    /**
     * Returns the same object as viewModel, so the base page's query logic and the typed access
     * work on one instance.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

}
