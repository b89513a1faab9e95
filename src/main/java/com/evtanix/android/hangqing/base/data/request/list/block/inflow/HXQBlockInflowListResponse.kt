package com.evtanix.android.hangqing.base.data.request.list.block.inflow

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 资金流入板块列表响应
 */
class HXQBlockInflowListResponse(
    /**
     * 请求实体
     */
    request: HXQBlockInflowListRequest,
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
) : HXQListResponse<HXQBlockInflowListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items,
)
