/*
 * Shows today's query results in a single list that does not page. The page lazily gets its view
 * model, using itself as the store owner and factory source. It hands that view model to the base
 * query page as queryViewModel. Load-more is turned off at creation because the view model's
 * loadMoreData has no body.
 */
package com.evtanix.component.wt.etf.delegate

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter

@HXPageEntryPoint
internal open class DelegateTodayQueryPage : Hilt_DelegateTodayQueryPage() {

    /**
     * The view model is read through .value in viewModel, so both lambdas run only then, and
     * ownerDelegate is already set by that time.
     */
    private val viewModelDelegate = createViewModelLazy(
        viewModelClass = DelegateTodayQueryViewModel::class,
        storeProducer = { ownerDelegate.value.viewModelStore },
        factoryProducer = {
            ownerDelegate.value.let {
                // Use the owner's own default factory when it offers one; otherwise fall back to
                // this page's defaultViewModelProviderFactory.
                if (it is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    it.defaultViewModelProviderFactory
                } else {
                    defaultViewModelProviderFactory
                }
            }
        }
    )

    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { this }

    override val viewModel: DelegateTodayQueryViewModel get() = viewModelDelegate.value

    override fun onCreate() {
        super.onCreate()
        getQueryView().apply {
            // Paging would reach the empty loadMoreData, so load-more stays off.
            setEnableLoadMore(false)
        }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val refreshOnForeground get() = true

    override val customTitle: Boolean
        get() = true
}
