/*
 * Holds one page of stock list results as HXQStockSnap items, together with the
 * HXQHKStockListRequest it belongs to.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * All four arguments go unchanged to HXQListResponse, which is typed to HXQHKStockListRequest.
 */
class HXQHKStockListResponse(
    request: HXQHKStockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQHKStockListRequest>(request, rowStart, rowTotal, items)
