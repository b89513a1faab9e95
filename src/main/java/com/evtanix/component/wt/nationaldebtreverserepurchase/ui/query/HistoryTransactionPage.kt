/*
 * Shows the history transaction list as a query page whose view model is created lazily in the
 * page's own view model store, so the time, generic and query view model properties share one
 * instance. Each data load forwards only the chosen time range, and column headers come from a
 * string array resource after base creation.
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
open class HistoryTransactionPage : Hilt_HistoryTransactionPage() {

    val viewModelLazy: Lazy<BaseHistoryTransactionViewModel>

    init {
        // The page itself owns the view model store
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        // Nothing is built until the first read; the factory lambda takes the owner's default
        // factory when the cast succeeds and otherwise the page's own.
        viewModelLazy = createViewModelLazy(
            BaseHistoryTransactionViewModel::class,
            { ownerLazy.value.viewModelStore },
            { ownerLazy.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: defaultViewModelProviderFactory })
    }

    override val timeViewModel: BaseHistoryTransactionViewModel
        get() = viewModelLazy.value

    override val viewModel: HXBladeViewModel? get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = timeViewModel

    override fun loadMoreData(
        lastModel: HXQueryModel?, startTime: String, endTime: String,
        startRow: Int, rowCount: Int, positionString: String?
    ) {
        // The last model, row offset, row count and position are not passed on; only the two time
        // strings reach the view model.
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
