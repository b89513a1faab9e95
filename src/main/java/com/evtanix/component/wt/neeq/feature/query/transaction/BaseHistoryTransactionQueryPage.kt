/*
 * Abstract page that binds the common style-3 time-query layout and hands one
 * BaseHistoryTransactionQueryViewModel to the base page as both its time-query and its query view
 * model.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel

@HXPageEntryPoint
abstract class BaseHistoryTransactionQueryPage : Hilt_BaseHistoryTransactionQueryPage() {

    override val viewBinding: PageHxCommonTimeQueryStyle3Binding by ViewBindingLazy(
        PageHxCommonTimeQueryStyle3Binding::class,
        this,
        null
    )

    override val viewModel: BaseHistoryTransactionQueryViewModel by viewModels()

    override val customTitle: Boolean
        get() = true

    /**
     * Both getters return the same instance, so date-range changes and list loading share one
     * model state.
     */
    override val timeViewModel: HXBladeTimeQueryViewModel
        get() = viewModel
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
}
