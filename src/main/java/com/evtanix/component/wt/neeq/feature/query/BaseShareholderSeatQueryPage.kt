/*
 * Abstract query page that pairs the common query layout with BaseShareholderSeatQueryViewModel,
 * and hands that same view model to the query framework as its query view model.
 */
package com.evtanix.component.wt.neeq.feature.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
abstract class BaseShareholderSeatQueryPage: Hilt_BaseShareholderSeatQueryPage() {

    override val viewModel: BaseShareholderSeatQueryViewModel by viewModels()

    override val viewBinding : PageHxCommonQueryBinding by ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    override val customTitle:Boolean get() = true

    /**
     * Returns the same instance as viewModel, so the framework and this page share one view model
     * and one loaded list.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
