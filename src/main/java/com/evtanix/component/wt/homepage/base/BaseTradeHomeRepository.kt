/*
 * Contract for supplying homepage grid entities: top and bottom grids come from local
 * configuration chosen by elder mode and login state, plus a suspending remote load.
 */
package com.evtanix.component.wt.homepage.base

import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity

interface BaseTradeHomeRepository {

    /**
     * 获取顶部宫格本地配置
     */
    fun loadTopLocalEntity(isElder: Boolean, isLogin: Boolean): List<ViewEntity>

    /**
     * 获取底部宫格本地配置
     */
    fun loadBottomLocalEntity(isElder: Boolean, isLogin: Boolean): List<ViewEntity>

    /**
     * 远程资源加载
     */
    suspend fun loadRemoteEntity(
        force: Boolean = false,
        isIgnoreCacheExpired: Boolean = false,
        isElder: Boolean = false
    ): List<ViewEntity>

}
