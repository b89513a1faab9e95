package com.evtanix.android.component.hq.selfstock.ui.interf

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

/**
 * 分组显示状态提供者接口
 *
 */
interface IGroupDisplayStateProvider {
    /**
     * 判断分组是否显示
     */
    fun isGroupDisplayed(group: SelfStockGroup): Boolean
}
