/*
 * Wraps the quick-entry home-page item of type 103002 and forwards its layout, visibility, drawing
 * and bundle data to one delegate provider. The delegate comes from the IProviderProxyService
 * registered with Router, if one is registered and returns a provider. Otherwise uiModel selects
 * the elder or the standard quick-entry provider. The wrapper also acts as an OutsideDataListener
 * and passes number, rate and tip text on to the delegate.
 */
package com.evtanix.component.wt.homepage.adapter.proxy

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.provider.menu.OutsideDataListener
import com.evtanix.component.wt.homepage.adapter.provider.menu.QuickEntry103002Provider
import com.evtanix.component.wt.homepage.elder.adapter.provider.menu.QuickEntry103002ElderProvider
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.router.Router

/**
 * 快捷入口item委托
 */
class ProviderQuickEntry103002Proxy(val business: HomeBusiness, val uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider(), OutsideDataListener {

    private val itemType = 103002
    /**
     * Example: with no service or a null result, HomeUIModel.ELDER yields
     * QuickEntry103002ElderProvider, and any other model yields QuickEntry103002Provider.
     */
    val provider =
        Router.getService(IProviderProxyService::class.java)
            ?.createProvider(itemViewType, business, uiModel) ?: when(uiModel) {
                HomeUIModel.ELDER -> QuickEntry103002ElderProvider()
                else -> QuickEntry103002Provider()
            }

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

    /**
     * The value reaches the delegate only when it implements OutsideDataListener. Otherwise the
     * safe cast yields null and the value is dropped, which also holds for updateRate and
     * updateTjdTip.
     */
    override fun updateNumber(number: CharSequence) {
        (provider as? OutsideDataListener)?.updateNumber(number)
    }

    override fun updateRate(rate: CharSequence) {
        (provider as? OutsideDataListener)?.updateRate(rate)
    }

    override fun updateTjdTip(tjdTip: CharSequence) {
        (provider as? OutsideDataListener)?.updateTjdTip(tjdTip)
    }

}
