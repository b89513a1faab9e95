package com.evtanix.android.hangqing.base.data.request.list.bond

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

/**
 * 国债列表响应
 */
class HXQNationalDebtListResponse(
    /**
     * 请求实体
     */
    request: HXQNationalDebtListRequest,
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
) : HXQListResponse<HXQNationalDebtListRequest>(
    request = request,
    rowStart = rowStart,
    rowTotal = rowTotal,
    items = items,
)
