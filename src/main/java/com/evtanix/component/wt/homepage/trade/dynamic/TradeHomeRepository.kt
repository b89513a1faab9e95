/*
 * Supplies view entities for the stock trade home page. The remote entity list is built from menus
 * loaded either locally or remotely. The top and bottom local lists come straight from
 * ProviderManager's builders.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import com.evtanix.component.wt.homepage.ProviderManager
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.base.BaseTradeHomeRepository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.source.ITradeHomeSource

class TradeHomeRepository(
    private val tradeHomeRemoteSource: ITradeHomeSource?,
    private val tradeHomeLocalSource: ITradeHomeSource
): BaseTradeHomeRepository {
    override suspend fun loadRemoteEntity(
        force: Boolean,
        isIgnoreCacheExpired: Boolean,
        isElder: Boolean
    ): List<ViewEntity> {
        // The local source is used whenever the remote source is null or supports caching. Only a
        // non-null remote source that reports false is queried directly, and only that path
        // receives the force and cache-expiry flags.
        val menus = if(tradeHomeRemoteSource?.isCacheSupported() != false){
            tradeHomeLocalSource.loadMenus(isElder = isElder)
        }else{
            tradeHomeRemoteSource.loadMenus(force, isIgnoreCacheExpired, isElder = isElder)
        }
        return ProviderManager.getInstance().buildEntitiesFromItems(menus, HomeBusiness.STOCK, isElder)
    }

    override fun loadBottomLocalEntity(isElder: Boolean, isLogin: Boolean): List<ViewEntity> {
        return ProviderManager.buildHomeEntities(HomeBusiness.STOCK, isElder, isLogin)
    }

    override fun loadTopLocalEntity(isElder: Boolean, isLogin: Boolean): List<ViewEntity> {
        return ProviderManager.buildHomeEntitiesV2(HomeBusiness.STOCK, isElder, isLogin)
    }
}
