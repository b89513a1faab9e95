/*
 * Describes an index list query by type and page only, with no sort parameter.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.HXQListRequest

/**
 * The page defaults to PageParam(0, 20).
 */
class HXQHKIndexListRequest(
    val type: HXQHKIndexListRequestType,
    pageParam: PageParam = PageParam(0, 20)
) : HXQListRequest(pageParam)
