package com.evtanix.android.component.listview

/**
 * 左右滚动数据填充ListComponent工具.
 */
interface SlidingInfoPicker {
    /**
     * Recyclerview已滚动的距离.
     */
    val scrolledX: Int
}
