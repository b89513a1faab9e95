package com.evtanix.android.hangqing.base.data.request.list.bjs

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 北交所股票列表请求
 */
class HXQBJSStockListRequest(
    val type: HXQBJSStockListRequestType,
    pageParam: PageParam = PageParam(0, 20),
    sortParam: SortParam = SortParam(null, SortOrder.DES)
) : HXQListSortRequest(pageParam, sortParam)
