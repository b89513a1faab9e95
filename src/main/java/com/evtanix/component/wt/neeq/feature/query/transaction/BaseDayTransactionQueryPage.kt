/*
 * Page for the current-day transaction query, built on the common time-query layout and bound to
 * one BaseDayTransactionQueryViewModel. That view model serves as both the time view model and the
 * query view model. onCreate hides the time picker after the base setup runs.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel

@HXPageEntryPoint
abstract class BaseDayTransactionQueryPage : Hilt_BaseDayTransactionQueryPage() {
    override val viewBinding: PageHxCommonTimeQueryStyle3Binding by ViewBindingLazy(PageHxCommonTimeQueryStyle3Binding::class, this, null)
    override val viewModel: BaseDayTransactionQueryViewModel by viewModels()
    /**
     * Both roles return the same instance, so time and query state live in a single view model.
     */
    override val timeViewModel: HXBladeTimeQueryViewModel
        get() = viewModel
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
    override val customTitle: Boolean
        get() = true

    override fun onCreate() {
        super.onCreate()
        // After base creation, the query time is set to zero values and the time view is hidden,
        // so the user cannot choose a range.
        timeView.setQueryTime(0, 0)
        timeView.getView()?.visibility = View.GONE
    }
}
