package com.evtanix.android.hangqing.base.data.request.list.us

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 美股行业、美股概念
 * request: HXQUSBlockListRequest -> 请求
 * rowStart: Int -> 起始件索引
 * rowTotal: Int -> 总件数
 * items: List<HXQStockSnap> -> 列表数据
 */
class HXQUSBlockListResponse(
    request: HXQUSBlockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQUSBlockListRequest>(request, rowStart, rowTotal, items)
