/*
 * Describes a futures list query by type and page only; unlike the fund request, it takes no sort
 * parameter.
 */
package com.evtanix.android.hangqing.base.data.request.list.futures

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.HXQListRequest

/**
 * The page defaults to PageParam(0, 20).
 */
class HXQFuturesListRequest(
    val type: HXQFuturesListRequestType,
    pageParam: PageParam = PageParam(0, 20)
) : HXQListRequest(pageParam)
