/*
 * Request selecting one HXQBidAbnormalChangeStockListRequestType; maxNum becomes 61 when the
 * caller omits it.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQBidAbnormalChangeStockListRequest(val type: HXQBidAbnormalChangeStockListRequestType, val maxNum: Int = 61) : IHXQRequest {
}
