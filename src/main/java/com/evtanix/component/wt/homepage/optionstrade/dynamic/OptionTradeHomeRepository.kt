/*
 * Supplies the options home page's view entities: ProviderManager's local builders produce the top
 * and bottom sections from login and elder state, and the menu section is built from items loaded
 * from the local or the remote source.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import com.evtanix.component.wt.homepage.ProviderManager
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.base.BaseTradeHomeRepository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.source.ITradeHomeSource

class OptionTradeHomeRepository(
    private val remoteSource: ITradeHomeSource?,
    private val localSource: ITradeHomeSource
) : BaseTradeHomeRepository {

    override fun loadTopLocalEntity(
        isElder: Boolean,
        isLogin: Boolean,
    ): List<ViewEntity> {
        return ProviderManager.buildHomeEntitiesV2(
            type = HomeBusiness.OPTIONS,
            isLogin = isLogin,
            isElder = isElder
        )
    }

    override fun loadBottomLocalEntity(isElder: Boolean, isLogin: Boolean): List<ViewEntity> {
        return ProviderManager.buildHomeEntities(
            type = HomeBusiness.OPTIONS,
            isLogin = isLogin,
            isElder = isElder
        )
    }

    override suspend fun   loadRemoteEntity(
        force: Boolean,
        isIgnoreCacheExpired: Boolean,
        isElder: Boolean
    ): List<ViewEntity> {
        // The local source is used when there is no remote source or the remote one supports
        // caching, so force and isIgnoreCacheExpired matter only for a non-caching remote source;
        // for example, a non-null remote whose isCacheSupported() is false leads to
        // remoteSource.loadMenus(force, isIgnoreCacheExpired, ...).
        val menuItems = if (remoteSource == null || remoteSource.isCacheSupported()) {
            localSource.loadMenus(isElder = isElder)
        } else {
            remoteSource.loadMenus(force, isIgnoreCacheExpired, isElder = isElder)
        }
        return ProviderManager.buildEntitiesFromItems(
            itemList = menuItems,
            type = HomeBusiness.OPTIONS,
            isElder = isElder
        )
    }
}
