/*
 * Shows today's transactions as one unpaged list: the page obtains TransactionTodayQueryViewModel
 * through viewModels(), exposes it to the base query page as queryViewModel, and supplies a common
 * adapter for the rows.
 */
package com.evtanix.component.wt.etf.transaction

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

@HXPageEntryPoint
open class TransactionTodayQueryPage : Hilt_TransactionTodayQueryPage() {
    override val viewModel: TransactionTodayQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Load-more stays off because the view model fetches everything in one query and its
        // loadMoreData does nothing.
        getQueryView().setEnableLoadMore(false)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true
}
