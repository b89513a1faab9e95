package com.evtanix.android.hangqing.base.data.request.list.exchange

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 外汇列表响应
 */
class HXQForeignExchangeListResponse(
    /**
     * 请求实体
     */
    request: HXQForeignExchangeListRequest,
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
) : HXQListResponse<HXQForeignExchangeListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items,
)
