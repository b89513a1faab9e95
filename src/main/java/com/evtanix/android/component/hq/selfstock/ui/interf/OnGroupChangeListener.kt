/*
 * Receives notifications about stock group changes: groups added, deleted, removed, updated or
 * reordered, and stocks added to or removed from one group. Only onGroupsAdded has an empty
 * default body, so implementers must supply every other method.
 */
package com.evtanix.android.component.hq.selfstock.ui.interf

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo

internal interface OnGroupChangeListener {
    /**
     * 分组新增
     */
    fun onGroupsAdded(groups: List<SelfStockGroup>) {}

    /**
     * 分组删除
     */
    fun onGroupsDeleted(groups: List<SelfStockGroup>)

    /**
     * 分组移除
     */
    fun onGroupsRemoved(groups: List<SelfStockGroup>)

    /**
     * 分组更新
     */
    fun onGroupsUpdated(groups: List<SelfStockGroup>)

    /**
     * 分组排序
     */
    fun onGroupsReordered(groups: List<SelfStockGroup>)

    /**
     * 分组内股票新增
     */
    fun onGroupStocksAdded(target: SelfStockGroup, addedStockList: List<StockInfo>)

    /**
     * 分组内股票移除
     */
    fun onGroupStocksRemoved(target: SelfStockGroup, removedStockList: List<StockInfo>)
}
