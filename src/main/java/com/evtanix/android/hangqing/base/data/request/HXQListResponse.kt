/*
 * One page of stock snapshots: first row index, total rows, and the rows.
 */
package com.evtanix.android.hangqing.base.data.request

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap

open class HXQListResponse<T : IHXQRequest>(
    request: T,
    val rowStart: Int,
    val rowTotal: Int,
    val items: List<HXQStockSnap>
): HXQResponse<T>(request)
