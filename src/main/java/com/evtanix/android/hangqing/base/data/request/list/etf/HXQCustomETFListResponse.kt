package com.evtanix.android.hangqing.base.data.request.list.etf

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 自定义ETF列表响应
 */
class HXQCustomETFListResponse(
    /**
     * 请求实体
     */
    request: HXQCustomETFListRequest,
    /**
     * 起始行
     */
    rowStart: Int,
    /**
     * 整个列表的数量
     */
    rowTotal: Int,
    /**
     * 数据
     */
    items: List<HXQStockSnap>,
) : HXQListResponse<HXQCustomETFListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items,
)
