/*
 * Shows transactions for a chosen time range. The binding provides a common time-query layout
 * whose time view supplies the range. One TransactionQueryViewModel instance serves as the time
 * view model, the generic view model and the query view model. Its result rows are shown through
 * an HXCommonQueryAdapter.
 */
package com.evtanix.component.wt.etf.transaction

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.databinding.PageHxCommonTimeQueryStyle3Binding
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

@HXPageEntryPoint
open class TransactionQueryPage : Hilt_TransactionQueryPage() {
    override val viewBinding: PageHxCommonTimeQueryStyle3Binding by ViewBindingLazy(
        PageHxCommonTimeQueryStyle3Binding::class,
        this,
        null
    )

    override val timeViewModel: TransactionQueryViewModel by viewModels()

    override val timeView: ITimeView get() = viewBinding.timeView

    /**
     * viewModel and queryViewModel both return timeViewModel, so every base-class call reaches the
     * same instance.
     */
    override val viewModel: HXBladeViewModel get() = this.timeViewModel

    override fun onCreate() {
        super.onCreate()
        // Load-more is turned off. loadMoreData in TransactionQueryViewModel is empty, so every
        // row comes from a single query.
        viewBinding.queryView.setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val customTitle: Boolean
        get() = true
}
