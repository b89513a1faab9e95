package com.evtanix.android.hangqing.base.data.request.list.stock

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 个股股票
 */
class HXQStockListRequest(
    val type: HXQStockListRequestType,
    pageParam: PageParam = PageParam(0, 20),
    sortParam: SortParam = SortParam(null, SortOrder.DES)
) : HXQListSortRequest(pageParam, sortParam)
