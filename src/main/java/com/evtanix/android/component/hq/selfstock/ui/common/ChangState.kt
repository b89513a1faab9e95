package com.evtanix.android.component.hq.selfstock.ui.common

/**
 * 变化类型
 */
enum class ChangState {
    /**
     * Paired with an item in ChangedItem to report how it changed.
     */
    ADDED, // 新增
    REMOVED, // 移除
    CONTENT_CHANGED; // 变化
}
