/*
 * Holds one page of index list results as HXQStockSnap items, together with the
 * HXQHKIndexListRequest it belongs to.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * All four arguments go unchanged to HXQListResponse, which is typed to HXQHKIndexListRequest.
 */
class HXQHKIndexListResponse(
    request: HXQHKIndexListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQHKIndexListRequest>(request, rowStart, rowTotal, items)
