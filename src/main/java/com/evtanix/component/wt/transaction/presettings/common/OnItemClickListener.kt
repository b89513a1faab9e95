package com.evtanix.component.wt.transaction.presettings.common

import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem

/**
 * 预设设置条目的交互回调。
 */
interface OnItemClickListener {
    /**
     * 行项目被选择时触发。
     */
    fun onItemSelect(item: PreSettingsItem) {}

    /**
     * 行项目编辑按钮被点击时触发。
     */
    fun onItemEdit(item: PreSettingsItem)
}
