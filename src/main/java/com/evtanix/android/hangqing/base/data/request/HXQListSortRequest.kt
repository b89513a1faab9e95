/*
 * Paged list request that also carries a sort; by default no sort field and descending order.
 */
package com.evtanix.android.hangqing.base.data.request

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.bean.SortParam

open class HXQListSortRequest(
    pageParam: PageParam,
    val sortParam: SortParam = SortParam(null, SortOrder.DES)
): HXQListRequest(pageParam)
