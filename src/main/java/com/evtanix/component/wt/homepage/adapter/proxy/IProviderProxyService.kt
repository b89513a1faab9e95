package com.evtanix.component.wt.homepage.adapter.proxy

import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeUIModel

/**
 * 委托指定界面所用的注册服务
 */
interface IProviderProxyService {
    /**
     * 进行视图委托
     */
    fun createProvider(itemType: Int, business: HomeBusiness, uiModel: HomeUIModel):
        HomePageMultiAdapter.BaseHomePageItemProvider?
}
