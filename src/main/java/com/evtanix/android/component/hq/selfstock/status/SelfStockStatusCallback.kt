/*
 * Functional interface, so callers can pass a lambda that receives a status and the groups it
 * changed.
 */
package com.evtanix.android.component.hq.selfstock.status

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

fun interface SelfStockStatusCallback {

    /**
     * 状态：联网请求/数据返回/刷新完毕等
     */
    fun onStatusChanged(status: SelfStockStatus, changedGroups: List<SelfStockGroup>)

}
