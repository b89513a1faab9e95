package com.evtanix.android.hangqing.base.data.request.list.index

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.HXQListRequest

/**
 * 指数
 */
class HXQIndexListRequest(
    val type: HXQIndexListRequestType,
    pageParam: PageParam = PageParam(0, 20)
) : HXQListRequest(pageParam)
