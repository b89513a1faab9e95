/*
 * Single-method callback receiving a result list of DstxEntity rows.
 */
package com.evtanix.android.component.dstx.kline.data.base

import com.evtanix.android.component.dstx.kline.data.database.DstxEntity

internal fun interface Callback {
    fun onResult(list: List<DstxEntity>)
}
