/*
 * Shows the history transaction list with income as a query page, creating its income view model
 * lazily in the page's own view model store. The time, generic and query view model properties all
 * return that one instance, each data load forwards just the time range, and column headers are
 * read from a string array resource during creation.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.plat.android.R

@HXPageEntryPoint
class HistoryTransactionPageWithIncome : Hilt_HistoryTransactionPageWithIncome() {
    val viewModelLazy: Lazy<HistoryTransactionWithIncomeViewModel>

    init {
        // The page itself owns the view model store
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        // The store and factory lambdas run only on the first read, and the factory falls back to
        // the page's default when the owner cast yields none.
        viewModelLazy = createViewModelLazy(
            HistoryTransactionWithIncomeViewModel::class,
            { ownerLazy.value.viewModelStore },
            { ownerLazy.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: defaultViewModelProviderFactory })
    }

    override val timeViewModel: HistoryTransactionWithIncomeViewModel
        get() = viewModelLazy.value

    override val viewModel: HXBladeViewModel? get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    /**
     * 发送请求
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?, startTime: String, endTime: String,
        startRow: Int, rowCount: Int, positionString: String?
    ) {
        // Paging inputs such as startRow and rowCount are ignored here.
        timeViewModel.loadDefaultData(startTime, endTime)
    }

    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    override fun onCreate() {
        super.onCreate()
        loadColumnHeads()
    }

    private fun loadColumnHeads() {
        applyHeaders(
            context.resources
                .getStringArray(R.array.hx_wt_ndrr_list_heads_history_transaction).toList()
        )
    }
}
