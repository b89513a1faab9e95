/*
 * Behavior declaration query page. Its time, query and general view model accessors all return one
 * BehaviorDeclareQueryViewModel, created lazily in the page's own view model store. The time range
 * stays visible, and each time change re-runs the query through refresh().
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.BehaviorDeclareQueryViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 行为声明查询
 */
@HXPageEntryPoint
class BehaviorDeclareQueryPage : Hilt_BehaviorDeclareQueryPage() {

    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Store and factory are given as producers. The owner's default factory is used when it has
     * one, and this page's factory otherwise.
     */
    val viewModelLazy: Lazy<BehaviorDeclareQueryViewModel> =
        createViewModelLazy(
            BehaviorDeclareQueryViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: this.defaultViewModelProviderFactory
            })

    override val timeViewModel: BehaviorDeclareQueryViewModel get() {
        return viewModelLazy.value
    }

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override fun isTimeHidden(): Boolean {
        return false
    }

    /**
     * The new start and end strings are not used here; every change just calls refresh().
     */
    override fun onTimeChanged(starTime: String, endTime: String) {
        refresh()
    }
}
