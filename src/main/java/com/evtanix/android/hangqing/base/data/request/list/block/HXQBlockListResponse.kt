package com.evtanix.android.hangqing.base.data.request.list.block

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 板块列表返回
 */
class HXQBlockListResponse(
    request: HXQBlockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQBlockListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items
)
