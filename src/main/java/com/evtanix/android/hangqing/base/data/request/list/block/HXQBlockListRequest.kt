package com.evtanix.android.hangqing.base.data.request.list.block

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * 板块请求
 */
class HXQBlockListRequest(
    val type: HXQBlockListRequestType,
    pageParam: PageParam = PageParam(0, 20),
    sortParam: SortParam = SortParam(null, SortOrder.DES)
) : HXQListSortRequest(pageParam, sortParam)
