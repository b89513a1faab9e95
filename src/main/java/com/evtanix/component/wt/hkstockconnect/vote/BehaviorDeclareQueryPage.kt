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
class BehaviorDeclareQueryPage : BaseBehaviorDeclareQueryPage() {

    /**
     * The owner is this page; NONE skips locking for single-threaded use.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The view model is built on first read of value, not at construction.
     */
    val viewModelLazy: Lazy<BehaviorDeclareQueryViewModel> =
        createViewModelLazy(
            this,
            BehaviorDeclareQueryViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: this.defaultViewModelProviderFactory
            })

    override fun getTimeViewModel(): BehaviorDeclareQueryViewModel {
        return viewModelLazy.value
    }

    override fun getViewModel(): HXBladeViewModel {
        return getTimeViewModel()
    }

    override fun getQueryViewModel(): HXBladeQueryViewModel {
        // All three getters share the single instance from viewModelLazy.
        return getTimeViewModel()
    }

    override fun isTimeHidden(): Boolean {
        return false
    }

    override fun onTimeChanged(starTime: String, endTime: String) {
        // The new dates are not passed on; refresh() reruns the query.
        refresh()
    }
}
