package com.evtanix.android.hangqing.base.data.request.list.us

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 美股行业、美股概念
 */
class HXQUSPlateListRequest(
    val type: HXQUSPlateListRequestType,
    pageParam: PageParam = PageParam(0, 20),
    sortParam: SortParam = SortParam(null, SortOrder.DES)
) : HXQListSortRequest(pageParam, sortParam)
