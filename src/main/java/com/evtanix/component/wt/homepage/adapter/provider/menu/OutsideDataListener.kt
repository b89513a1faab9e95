/*
 * Callbacks that push externally loaded label texts into a menu item.
 */
package com.evtanix.component.wt.homepage.adapter.provider.menu

/**
 * 外部动态数据更新接口：子布局据此刷新标签显示。
 */
interface OutsideDataListener {
    fun updateTjdTip(tjdTip: CharSequence)
    fun updateNumber(number: CharSequence)
    fun updateRate(rate: CharSequence)
}
