package com.evtanix.android.hangqing.base.data.request.list.block

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 板块景气列表返回
 */
class HXQBlockProsperityListResponse(
    request: HXQBlockProsperityListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQBlockProsperityListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items
)
