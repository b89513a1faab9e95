package com.evtanix.android.component.hq.selfstock.ui.interf

/**
 * 完成操作扩展接口
 *
 */
interface ICompleteAchievable {
    /**
     * 是否完成
     */
    fun isCompleted(): Boolean
}
