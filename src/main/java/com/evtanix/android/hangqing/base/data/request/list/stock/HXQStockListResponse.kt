package com.evtanix.android.hangqing.base.data.request.list.stock

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 个股股票
 * request: HXQStockListRequest -> 请求
 * rowStart: Int -> 起始件索引
 * rowTotal: Int -> 总件数
 * items: List<HXQStockSnap> -> 列表数据
 */
class HXQStockListResponse(
    request: HXQStockListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQStockListRequest>(request, rowStart, rowTotal, items)
