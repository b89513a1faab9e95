/*
 * Behavior declaration result history page. Its time, query and general view model accessors all
 * return one BehaviorDeclareResultQueryViewModel, created lazily in the page's own view model
 * store. The time range is kept visible.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

/**
 * 行为声明结果查询
 */
@HXPageEntryPoint
class BehaviorDeclareResultHistoryQueryPage : Hilt_BehaviorDeclareResultHistoryQueryPage() {

    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Store and factory are passed as producers. The factory comes from the owner when it offers a
     * default one, and otherwise from this page.
     */
    val viewModelLazy: Lazy<BehaviorDeclareResultQueryViewModel> =
        createViewModelLazy(
            BehaviorDeclareResultQueryViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: this.defaultViewModelProviderFactory
            })

    override val timeViewModel: BehaviorDeclareResultQueryViewModel get() {
        return viewModelLazy.value
    }

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    /**
     * Returning false keeps the time range shown on this page.
     */
    override fun isTimeHidden(): Boolean {
        return false
    }
}
