/*
 * Single-method callback that receives a height value as an Int.
 */
package com.evtanix.logaly.visualization

/**
 * desc: 高度变化监听
 */
interface OnScreenHeightChangeListener {
    fun onHeightChange(height: Int)
}
