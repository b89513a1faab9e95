/*
 * Wraps the account-analysis home-page item so that its layout, drawing and data binding are done
 * by one delegate provider. The delegate is what proxyService creates for item type 118003, or an
 * AccountAnalysisDefaultProvider when there is no service or it returns null. Every lifecycle and
 * bind override runs the base behaviour first and then the same call on the delegate. Between
 * onVisible and onInvisible the wrapper is registered on CapitalEyeObservable, and it passes each
 * Boolean it receives to the delegate's setCapitalVisible.
 */
package com.evtanix.component.wt.homepage.adapter.proxy

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.provider.capital.CapitalEyeObservable
import com.evtanix.component.wt.homepage.adapter.provider.menu.AccountAnalysisDefaultProvider
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel
import com.evtanix.component.wt.homepage.proxyService
import java.util.Observable
import java.util.Observer

/**
 * 账户分析的item委托
 */
class ProviderAccountAnalysisProxy(business: HomeBusiness, uiModel: HomeUIModel) :
    HomePageMultiAdapter.BaseHomePageItemProvider(), Observer {

    private val itemType = 118003
    /**
     * Built once per wrapper. itemType is declared above it, so itemViewType already returns
     * 118003 when the service is asked.
     */
    val provider =
        proxyService?.createProvider(itemViewType, business, uiModel) ?: AccountAnalysisDefaultProvider()

    override val itemViewType: Int
        get() = itemType

    /**
     * Read from the delegate on every access rather than cached, so it always reflects the
     * delegate's current layoutId.
     */
    override val layoutId: Int
        get() = provider.layoutId

    override fun onInvisible() {
        super.onInvisible()
        provider.onInvisible()
        CapitalEyeObservable.instance.deleteObserver(this)
    }

    override fun onVisible() {
        super.onVisible()
        provider.onVisible()
        CapitalEyeObservable.instance.addObserver(this)
    }

    override fun update(o: Observable?, arg: Any?) {
        // Arguments that are not Boolean, including null, are ignored.
        if (arg is Boolean) {
            provider.setCapitalVisible(arg)
        }
    }

    /**
     * The delegate gets its context only from here, copied from the bound view on each convert
     * before it draws.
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
