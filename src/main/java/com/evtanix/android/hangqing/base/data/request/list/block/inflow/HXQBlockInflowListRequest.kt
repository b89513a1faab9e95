package com.evtanix.android.hangqing.base.data.request.list.block.inflow

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 资金流入板块列表请求
 */
class HXQBlockInflowListRequest(
    /**
     * 请求类型
     */
    val requestType: HXQBlockInflowListRequestType,
    /**
     * 分页信息
     */
    pageParam: PageParam = PageParam(
        rowStart = 0,
        rowCount = 20,
    ),
    /**
     * 排序信息
     */
    sortParam: SortParam = SortParam(
        element = Element.NET_CAPITAL_INFLOW,
        order = SortOrder.DES,
    ),
) : HXQListSortRequest(
    pageParam = pageParam,
    sortParam = sortParam,
)
