package com.evtanix.android.component.hq.selfstock.ui.self

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 自选&持仓时出现的菜单侦听器
 */
interface SelfStockMenuClickListener {
    /**
     * 设置顶置
     * @param stockInfo 持仓|自选 项
     */
    fun onSetFirst(stockInfo: EQBasicStockInfo)

    /**
     * 删除
     * @param stockInfo 持仓|自选 项
     */
    fun onDelete(stockInfo: EQBasicStockInfo)

    /**
     * 置尾
     * @param stockInfo 持仓|自选 项
     */
    fun onSetLast(stockInfo: EQBasicStockInfo)

    /**
     * 编辑分组
     * @param stockInfo 持仓|自选 项
     */
    fun onEditGroup(stockInfo: EQBasicStockInfo)

}
