/*
 * Request keyed by stockCode and marketDetailId, with paging and sorting defaulting to
 * PageParam(0, 20) and SortParam(null, SortOrder.DES). Both go to HXQListSortRequest, and callers
 * may override either one.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam
import com.evtanix.android.hangqing.base.data.request.HXQListSortRequest

class HXQConstituentStockListRequest(val stockCode: String, val marketDetailId: String, pageParam: PageParam = PageParam(0, 20), sortParam: SortParam = SortParam(null, SortOrder.DES)) : HXQListSortRequest(pageParam, sortParam)
