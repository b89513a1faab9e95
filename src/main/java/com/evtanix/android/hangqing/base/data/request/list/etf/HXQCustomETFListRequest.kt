package com.evtanix.android.hangqing.base.data.request.list.etf

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 自定义ETF列表请求
 */
class HXQCustomETFListRequest(
    /**
     * 代码
     */
    val codes: Array<String>,
    /**
     * 市场
     */
    val markets: Array<String>,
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
