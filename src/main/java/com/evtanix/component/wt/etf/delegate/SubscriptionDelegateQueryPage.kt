/*
 * Subscription delegate query page. It lazily resolves its view model from its own store and
 * factory and exposes it to the base page as queryViewModel. It turns off load-more at creation
 * and asks to refresh on foreground. The class is open so the elder variant can override
 * useElderTitle.
 */
package com.evtanix.component.wt.etf.delegate

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

/*委托查询，普通页面*/
@HXPageEntryPoint
internal open class SubscriptionDelegateQueryPage : Hilt_SubscriptionDelegateQueryPage() {

    private val viewModelDelegate = createViewModelLazy(
        viewModelClass = SubscriptionDelegateQueryViewModel::class,
        storeProducer = { ownerDelegate.value.viewModelStore },
        factoryProducer = {
            ownerDelegate.value.let {
                // Prefer the owner's own default factory when it provides one, else use this
                // page's.
                if (it is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    it.defaultViewModelProviderFactory
                } else {
                    defaultViewModelProviderFactory
                }
            }
        }
    )

    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { this }

    override val viewModel: SubscriptionDelegateQueryViewModel get() = viewModelDelegate.value

    override fun onCreate() {
        super.onCreate()
        // Here the query view is reached through viewBinding instead of getQueryView().
        viewBinding.queryView.apply {
            setEnableLoadMore(false)
        }
    }

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val refreshOnForeground get() = true

}
