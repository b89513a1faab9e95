/*
 * Supplies margin menu entities for the dynamic home page. Top and bottom local lists come from
 * ProviderManager builders for MARGIN. loadRemoteEntity loads a menu model and converts it into
 * entities, using the remote source only when it exists and is not cache-supported; otherwise the
 * local source's menus are used.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import com.evtanix.component.wt.homepage.ProviderManager
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.base.BaseTradeHomeRepository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.source.ITradeHomeSource

/**
 * 首页Dynamic模式菜单数据仓库
 *
 * @property tradeHomeRemoteSource ITradeHomeSource? 远程数据源
 * @property tradeHomeLocalSource ITradeHomeSource 本地数据源
 */
class MarginTradeHomeRepository(
    private val tradeHomeRemoteSource: ITradeHomeSource?, val tradeHomeLocalSource: ITradeHomeSource
) : BaseTradeHomeRepository {

    override fun loadBottomLocalEntity(isElder: Boolean, isLogin: Boolean): List<ViewEntity> {
        return ProviderManager.buildHomeEntities(HomeBusiness.MARGIN, isElder, isLogin)
    }

    /**
     * 获取远程数据
     * @return List<ViewEntity>
     */
    override suspend fun loadRemoteEntity(
        force: Boolean,
        isIgnoreCacheExpired: Boolean,
        isElder: Boolean
    ): List<ViewEntity> {
        // Example: a remote source whose isCacheSupported is true becomes null here, so the local
        // source is loaded with only isElder, dropping force and isIgnoreCacheExpired.
        val targetSource = tradeHomeRemoteSource?.takeIf { !it.isCacheSupported() }
        // A null result from the remote load also falls back to the local source.
        val menuModel = (targetSource?.loadMenus(force, isIgnoreCacheExpired, isElder = isElder)
            ?: tradeHomeLocalSource.loadMenus(isElder = isElder))
        return ProviderManager.buildEntitiesFromItems(menuModel, HomeBusiness.MARGIN, isElder)
    }

    override fun loadTopLocalEntity(
        isElder: Boolean,
        isLogin: Boolean
    ): List<ViewEntity> {
        return ProviderManager.buildHomeEntitiesV2(HomeBusiness.MARGIN, isElder, isLogin)
    }
}
