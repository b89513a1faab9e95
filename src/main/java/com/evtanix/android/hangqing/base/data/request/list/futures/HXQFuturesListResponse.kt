/*
 * Holds one page of futures list results as HXQStockSnap items, together with the
 * HXQFuturesListRequest it belongs to.
 */
package com.evtanix.android.hangqing.base.data.request.list.futures

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * All four arguments go unchanged to HXQListResponse, which is typed to HXQFuturesListRequest.
 */
class HXQFuturesListResponse(
    request: HXQFuturesListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQFuturesListRequest>(request, rowStart, rowTotal, items)
