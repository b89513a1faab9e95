/*
 * Holds one page of fund list results as HXQStockSnap items, together with the HXQFundListRequest
 * it belongs to.
 */
package com.evtanix.android.hangqing.base.data.request.list.fund

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * All four arguments go unchanged to HXQListResponse, which is typed to HXQFundListRequest.
 */
class HXQFundListResponse(
    request: HXQFundListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQFundListRequest>(request, rowStart, rowTotal, items)
