package com.evtanix.android.hangqing.base.data.request.list.openfund

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 开放式基金
 * request: HXQOpenFundListRequest -> 请求
 * rowStart: Int -> 起始件索引
 * rowTotal: Int -> 总件数
 * items: List<HXQStockSnap> -> 列表数据
 */
class HXQOpenFundListResponse(
    request: HXQOpenFundListRequest,
    rowStart: Int,
    rowTotal: Int,
    items: List<HXQStockSnap>
) : HXQListResponse<HXQOpenFundListRequest>(request, rowStart, rowTotal, items)
