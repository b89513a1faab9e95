package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 个股快照请求
 */
class HXQStockSnapRequest(
    val stockCode: String,
    val marketDetailId: String,
) : IHXQRequest
