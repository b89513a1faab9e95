package com.evtanix.component.wt.transaction.presettings.bean

/**
 * 预设项。
 *
 * @property id 预设项 id
 * @property desc 展示文字
 */
data class PreSettingsItem(val id: Int, val desc: String)
