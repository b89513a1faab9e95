/*
 * Allotment query page that gets an AllotmentQueryViewModel from the page's own view-model store
 * and returns it through viewModel, queryViewModel and getViewModel2. The query limit in days
 * comes from an integer resource, and onCreate turns load-more on or off based on the view model's
 * paging support.
 */
package com.evtanix.component.wt.transaction.query

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.query.viewmodel.AllotmentQueryViewModel
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class AllotmentQueryPage : Hilt_AllotmentQueryPage() {


    /**
     * The page casts itself to ViewModelStoreOwner on first use. NONE skips synchronization, so
     * this should only be read from one thread.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
        this as ViewModelStoreOwner
    }

    /**
     * The view model lives in this page's store. It uses the owner's default factory when the
     * owner provides one, and otherwise falls back to the page's defaultViewModelProviderFactory.
     */
    private val viewModelLazy = this.createViewModelLazy(
        AllotmentQueryViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override val viewModel: HXBladeViewModel get() {
        return queryViewModel
    }

    override val queryViewModel: AllotmentQueryViewModel get() = viewModelLazy.value

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }

    override fun getLimitDay(): Int {
        return context.resources.getInteger(R.integer.hx_wt_transaction_allotment_query_page_limit_day)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so the query view is reached only once base creation has
        // finished.
        getQueryView().setEnableLoadMore(queryViewModel.isSupportPageLoad())
    }

    override val noDataTip: String get() {
        return TextConstant.noDataText
    }

    override val customTitle: Boolean get() {
        return true
    }

}
