/*
 * Callback told that the shared info groups have changed.
 */
package com.evtanix.logaly.visualization.baseInfo

/**
 * 共用信息监听
 */
interface OnBaseInfoListener {
    fun onChange()
}
