package com.evtanix.android.hangqing.base.data.request.list.us

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 美股个股
 * request: HXQUSStockListRequest -> 请求
 * rowStart: Int -> 起始件索引
 * rowTotal: Int -> 总件数
 * items: List<HXQStockSnap> -> 列表数据
 */
class HXQUSStockListResponse(
    request: HXQUSStockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQUSStockListRequest>(request, rowStart, rowTotal, items)
