/*
 * Wraps the elder-layout logged-in home-page item, item type -10001, and hands its layout,
 * visibility callbacks, drawing and bundle data to one delegate provider. The delegate is whatever
 * proxyService creates for that type. If the service is absent or returns null, it is a
 * LoggedInElderProvider for the business. Each override calls super before it calls the delegate.
 */
package com.evtanix.component.wt.homepage.adapter.proxy

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.elder.adapter.provider.login.LoggedInElderProvider
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.proxyService

/**
 * 已登录的item委托
 */
class ProviderLoggedInElderProxy(val business: HomeBusiness, val uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    private val itemType = -10001
    val provider =
        proxyService?.createProvider(itemViewType, business, uiModel) ?: LoggedInElderProvider(business)

    /**
     * Read once at construction, so the wrapper's layoutId stays fixed for its lifetime.
     */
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
