package com.evtanix.android.hangqing.base.data.request.list.index

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 指数—自定义
 * request: HXQIndexCustomListRequest -> 请求
 * rowStart: Int -> 起始件索引
 * rowTotal: Int -> 总件数
 * items: List<HXQStockSnap> -> 列表数据
 */
class HXQIndexCustomListResponse(
    request: HXQIndexCustomListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQIndexCustomListRequest>(request, rowStart, rowTotal, items)
