package com.evtanix.android.hangqing.base.data.request.list.index

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 指数
 * request: HXQIndexSpecificListRequest -> 请求
 * rowStart: Int -> 起始件索引
 * rowTotal: Int -> 总件数
 * items: List<HXQStockSnap> -> 列表数据
 */
class HXQIndexSpecificListResponse(
    request: HXQIndexSpecificListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQIndexSpecificListRequest>(request, rowStart, rowTotal, items)
