/*
 * Query screen entry point that reuses the common query layout and supplies the preferred-stock
 * transaction quotation view model. The binding and view model are created lazily on first access.
 */
package com.evtanix.component.wt.neeq.feature.query.preference

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage

@HXPageEntryPoint
class PreferenceStockTransactionQuotationQueryPage : HXBladeCommonQueryPage() {

    private val viewBindingLazy: Lazy<PageHxCommonQueryBinding> =
        ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    private val viewModelLazy = viewModels<PreferenceStockTransactionQuotationQueryViewModel>()

    override val viewBinding: PageHxCommonQueryBinding
        get() = viewBindingLazy.value

    override val viewModel: PreferenceStockTransactionQuotationQueryViewModel
        get() = viewModelLazy.value

    /**
     * Returns the same instance as viewModel, so the base page's query logic and this page share
     * one view model.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
