package com.evtanix.component.wt.neeq.feature.query.preference

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import unnamed.BaseQueryPage

@HXPageEntryPoint
class PreferenceStockTransactionQuotationQueryPage : BaseQueryPage() {

    /**
     * The binding is only created on first access through getViewBinding.
     */
    private val viewBindingLazy: Lazy<PageHxCommonQueryBinding> =
        ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    private val viewModelLazy = viewModels<PreferenceStockTransactionQuotationQueryViewModel>()

    override fun getViewBinding(): PageHxCommonQueryBinding {
        return viewBindingLazy.value
    }

    override fun getViewModel(): PreferenceStockTransactionQuotationQueryViewModel {
        return viewModelLazy.value
    }

    /**
     * Returns the same view model instance as getViewModel, so the query framework and the page
     * share one state.
     */
    override fun getQueryViewModel(): HXBladeQueryViewModel {
        return getViewModel()
    }
}
