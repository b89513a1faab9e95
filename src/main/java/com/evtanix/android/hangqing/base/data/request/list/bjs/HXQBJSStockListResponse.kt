package com.evtanix.android.hangqing.base.data.request.list.bjs

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 北交所股票列表返回
 */
class HXQBJSStockListResponse(
    request: HXQBJSStockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQBJSStockListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items
)
