/*
 * Wraps the elder-layout capital home-page item, item type -10005, and forwards its layout,
 * visibility, drawing and capital data to one delegate provider. The delegate comes from
 * proxyService when that returns one. Otherwise the business selects a margin, an options or a
 * general capital provider. Each override runs super first and then the same call on the delegate,
 * so both the wrapper and the delegate receive capital data and visibility changes. The class is
 * open, but itemViewType is final, so subclasses keep this type.
 */
package com.evtanix.component.wt.homepage.adapter.proxy

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.component.wt.homepage.elder.adapter.provider.capital.CapitalConfigurableElderProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.capital.MarginCapitalConfigurableElderProvider
import com.evtanix.component.wt.homepage.elder.adapter.provider.capital.OptionCapitalConfigurableElderProvider
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.proxyService

/**
 * 资产的item委托
 */
open class ProviderCapitalElderProxy(val business: HomeBusiness, val uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider() {

    private val itemType = -10005
    val provider =
        proxyService?.createProvider(itemType, business, uiModel) ?: when (business) {
            HomeBusiness.MARGIN -> MarginCapitalConfigurableElderProvider()
            HomeBusiness.OPTIONS -> OptionCapitalConfigurableElderProvider()
            else -> CapitalConfigurableElderProvider()
        }

    /**
     * Captured once at construction, so later changes to the delegate's layoutId do not reach the
     * layoutId override below.
     */
    private val providerLayoutId = provider.layoutId

    override fun setCapitalVisible(isCapitalVisible: Boolean) {
        super.setCapitalVisible(isCapitalVisible)
        provider.setCapitalVisible(isCapitalVisible)
    }

    final override val itemViewType: Int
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

    override fun bindCapital(capitalInfo: HomeCapitalInfo) {
        super.bindCapital(capitalInfo)
        provider.bindCapital(capitalInfo)
    }

    override fun bindMarginCapital(capitalModel: HomeMarginCapitalInfo) {
        super.bindMarginCapital(capitalModel)
        provider.bindMarginCapital(capitalModel)
    }

    override fun bindOptionCapital(capitalInfo: HomeOptionCapitalInfo) {
        super.bindOptionCapital(capitalInfo)
        provider.bindOptionCapital(capitalInfo)
    }
}
