/*
 * Shows the history trade query list in a page that uses one HistoryTransactionQueryViewModel for
 * every view model role its base asks for. It fills the list through the common query adapter,
 * turns off paging so only the first loaded batch appears, and asks to refresh when the page
 * returns to the foreground.
 */
package com.evtanix.component.wt.margintransaction.query.commission

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

/**
 * 历史成交查询页面
 */
@HXPageEntryPoint
open class HistoryTransactionQueryPage : Hilt_HistoryTransactionQueryPage() {
    private val viewModelDelegate: HistoryTransactionQueryViewModel by viewModels()

    /**
     * The same delegated instance also backs viewModel and queryViewModel, so every base class
     * call reaches one view model.
     */
    override val timeViewModel: HistoryTransactionQueryViewModel get() = viewModelDelegate

    override val viewModel: HXBladeViewModel get() =
        timeViewModel

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override val queryViewModel: HXBladeQueryViewModel get() =
        timeViewModel

    override val customTitle: Boolean get() {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Load-more is turned off here, which matches the view model's empty loadMoreData, so the
        // list stays at the first 20 rows.
        getQueryView().setEnableLoadMore(false)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

}
