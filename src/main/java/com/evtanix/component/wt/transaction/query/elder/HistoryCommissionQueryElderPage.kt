/*
 * Shows the history commission query in elder mode by reusing the parent page and swapping in the
 * elder title, the elder list adapter and its own view model. The view model is built lazily
 * against the page's own view model store, so queryViewModel, viewModel and getViewModel2 all
 * return the same instance, created on the first access to any of them.
 */
package com.evtanix.component.wt.transaction.query.elder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.adapter.HXCommonQueryElderAdapter
import com.evtanix.component.wt.transaction.query.HistoryCommissionQueryPage
import com.evtanix.component.wt.transaction.query.viewmodel.HistoryCommissionQueryElderViewModel
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class HistoryCommissionQueryElderPage : HistoryCommissionQueryPage() {
    private val viewModelLazy: Lazy<HistoryCommissionQueryElderViewModel>

    init {
        // The page itself is the view model store owner; its default factory is the fallback
        val ownerProducer = { this }
        // The owner is resolved without locking, so the first access has to come from a single
        // thread.
        val producerOwner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() as ViewModelStoreOwner }
        viewModelLazy = createViewModelLazy(
            HistoryCommissionQueryElderViewModel::class,
            { producerOwner.value.viewModelStore }
        ) {
            // The page is the owner here, so this branch and the fallback after the elvis operator
            // both end up with the page's own default factory.
            val owner = producerOwner.value as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        }
    }

    override val queryViewModel: HistoryCommissionQueryElderViewModel get() = viewModelLazy.value
    override val viewModel: HXBladeViewModel get() {
        return queryViewModel
    }

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryElderAdapter(context)
    }

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }
}
