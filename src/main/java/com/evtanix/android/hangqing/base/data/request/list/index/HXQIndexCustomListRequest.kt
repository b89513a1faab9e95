package com.evtanix.android.hangqing.base.data.request.list.index

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 指数—自定义
 */
class HXQIndexCustomListRequest(
    val codes: Array<String>,
    val markets: Array<String>
) : IHXQRequest
