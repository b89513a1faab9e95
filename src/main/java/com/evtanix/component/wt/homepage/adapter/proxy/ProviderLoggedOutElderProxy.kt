/*
 * Wraps the elder-layout logged-out home-page item, item type -10004, and passes its layout,
 * visibility callbacks, drawing and bundle data to one delegate provider. The delegate comes from
 * proxyService for that type. Without a service result, it is a LoggedOutElderProvider for the
 * business. Each override runs super first, then the delegate.
 */
package com.evtanix.component.wt.homepage.adapter.proxy

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.elder.adapter.provider.login.LoggedOutElderProvider
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.proxyService

/**
 * 未登录的item委托
 */
class ProviderLoggedOutElderProxy(val business: HomeBusiness, val uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    private val itemType = -10004
    val provider =
        proxyService?.createProvider(itemViewType, business, uiModel) ?: LoggedOutElderProvider(business)

    private val providerLayoutId = provider.layoutId

    override val itemViewType: Int
        get() = itemType

    override val layoutId: Int
        get() = providerLayoutId

    override fun onVisible() {
        super.onVisible()
        provider.onVisible()
    }

    override fun onInvisible() {
        super.onInvisible()
        provider.onInvisible()
    }

    /**
     * The delegate's context is set from the bound view each time before delegating, because this
     * wrapper gives the delegate a context nowhere else.
     */
    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        // 先为被委托的provider设置context
        provider.context = helper.itemView.context
        provider.convert(helper, item)
    }

    override fun bindBundle(bundle: Bundle) {
        super.bindBundle(bundle)
        provider.bindBundle(bundle)
    }
}
