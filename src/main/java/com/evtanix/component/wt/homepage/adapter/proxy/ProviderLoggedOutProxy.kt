/*
 * Wraps the logged-out home-page item, item type -10004. It picks one delegate provider at
 * construction and forwards layout, visibility, drawing and bundle data to it. proxyService gets
 * the first chance to supply the delegate. Otherwise the style flags of HomePagePropertyUtils
 * choose among the YH, WH, CD and default logged-out providers, each built with the business.
 * Every override runs super before the delegate.
 */
package com.evtanix.component.wt.homepage.adapter.proxy

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedOutCDProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedOutProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedOutWHProvider
import com.evtanix.component.wt.homepage.adapter.provider.login.LoggedOutYHProvider
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.proxyService

/**
 * 未登录的item委托
 */
class ProviderLoggedOutProxy(val business: HomeBusiness, val uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    private val itemType = -10004
    /**
     * The flags are checked in order and the first true one wins. If isYHStyle and isWhStyle are
     * both true, LoggedOutYHProvider is used. If none is true, LoggedOutProvider is used.
     */
    val provider = proxyService?.createProvider(itemViewType, business, uiModel) ?: when {
            HomePagePropertyUtils.getInstance().isYHStyle -> {
                LoggedOutYHProvider(business)
            }
            HomePagePropertyUtils.getInstance().isWhStyle -> {
                LoggedOutWHProvider(business)
            }
            HomePagePropertyUtils.getInstance().cdStyle -> {
                LoggedOutCDProvider(business)
            }
            else -> {
                LoggedOutProvider(business)
            }
        }

    /**
     * Cached here, so the chosen delegate fixes the layout for this wrapper's whole lifetime.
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
