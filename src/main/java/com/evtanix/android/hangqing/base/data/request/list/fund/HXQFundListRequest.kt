/*
 * Describes a fund list query: an HXQFundListRequestType plus paging and sorting settings handed
 * to HXQListSortRequest.
 */
package com.evtanix.android.hangqing.base.data.request.list.fund

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

/**
 * Defaults are PageParam(0, 20) and SortParam(null, SortOrder.DES); pass other values to change
 * the page or ordering.
 */
class HXQFundListRequest(
    val type: HXQFundListRequestType,
    pageParam: PageParam = PageParam(0, 20),
    sortParam: SortParam = SortParam(null, SortOrder.DES)
) : HXQListSortRequest(pageParam, sortParam)
