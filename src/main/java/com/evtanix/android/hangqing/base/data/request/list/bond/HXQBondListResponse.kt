package com.evtanix.android.hangqing.base.data.request.list.bond

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 债券列表响应
 */
class HXQBondListResponse(
    /**
     * 请求实体
     */
    request: HXQBondListRequest,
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
) : HXQListResponse<HXQBondListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items,
)
