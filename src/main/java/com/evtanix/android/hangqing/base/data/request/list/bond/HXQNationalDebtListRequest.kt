package com.evtanix.android.hangqing.base.data.request.list.bond

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 国债列表请求
 */
class HXQNationalDebtListRequest(
    /**
     * 请求类型
     */
    val requestType: HXQNationalDebtListRequestType,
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
        element = null,
        order = SortOrder.DES,
    ),
) : HXQListSortRequest(
    pageParam = pageParam,
    sortParam = sortParam,
)
