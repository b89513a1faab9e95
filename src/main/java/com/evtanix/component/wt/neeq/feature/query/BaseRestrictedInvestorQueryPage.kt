/*
 * Declares an abstract query page that inflates the common stock-input query layout, uses a custom
 * title and obtains the view model that fetches restricted investor trades.
 */
package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageBaseCommonQueryStockInputBinding
import com.evtanix.component.wt.neeq.feature.query.base.BaseCommonQueryStockInputPage

@HXPageEntryPoint
abstract class BaseRestrictedInvestorQueryPage: Hilt_BaseRestrictedInvestorQueryPage<BaseRestrictedInvestorQueryViewModel>() {

    override val viewBinding: HxWtNeeqPageBaseCommonQueryStockInputBinding by ViewBindingLazy(
        HxWtNeeqPageBaseCommonQueryStockInputBinding::class,
        this,
        null
    )

    override val viewModel: BaseRestrictedInvestorQueryViewModel by viewModels()

    /**
     * The base page loads and reads table data through this property, which returns the same
     * instance the page obtained.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val customTitle: Boolean
        get() = true
}
