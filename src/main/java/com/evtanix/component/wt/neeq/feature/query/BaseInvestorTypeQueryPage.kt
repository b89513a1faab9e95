/*
 * Abstract query page that shows the investor rights table in the common query layout, backed by
 * BaseInvestorTypeQueryViewModel and with its table set to self-adapt once the base onCreate has
 * run.
 */
package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
abstract class BaseInvestorTypeQueryPage : Hilt_BaseInvestorTypeQueryPage() {
    override val viewBinding: PageHxCommonQueryBinding by ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    override val viewModel: BaseInvestorTypeQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        getTableView().setSelfAdapt(true)
    }

    /**
     * The same view model instance backs both viewModel and queryViewModel, so whatever reads
     * queryViewModel gets the rights-loading view model rather than a separate one.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val customTitle: Boolean
        get() = true
}
