/*
 * Holds one page of block list results as HXQStockSnap items, together with the
 * HXQHKBlockListRequest it belongs to.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * All four arguments go unchanged to HXQListResponse, which is typed to HXQHKBlockListRequest.
 */
class HXQHKBlockListResponse(
    request: HXQHKBlockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQHKBlockListRequest>(request, rowStart, rowTotal, items)
