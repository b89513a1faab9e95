/*
 * Supports vote notification query pages with one BaseNotificationQueryViewModel that is created
 * lazily in the page's own view model store. The time, query and general view model accessors all
 * return that same instance, so state set through one accessor is seen through the others.
 * Load-more is switched off and the time range stays visible.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.view.HKTimeQueryPage
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.BaseNotificationQueryViewModel

abstract class BaseNotificationQueryPage : HKTimeQueryPage() {

    /**
     * Resolves to the page itself, which acts as the owner whose view model store holds the view
     * model.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Store and factory are passed as producers. The factory comes from the owner when it offers a
     * default one, and otherwise from this page.
     */
    val viewModelLazy: Lazy<BaseNotificationQueryViewModel> =
        createViewModelLazy(
            BaseNotificationQueryViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: this.defaultViewModelProviderFactory
            })

    override val timeViewModel: BaseNotificationQueryViewModel get() {
        return viewModelLazy.value
    }

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override fun onCreate() {
        super.onCreate()
        // Load-more paging is turned off after the base setup in super.onCreate() has run.
        getTableView().setEnableLoadMore(false)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    override val customTitle: Boolean get() {
        return true
    }

    /**
     * Returning false keeps the time range shown, and isVoteQuery below reports true for this
     * page.
     */
    override fun isTimeHidden(): Boolean {
        return false
    }

    override fun isVoteQuery(): Boolean {
        return true
    }

}
