/*
 * Carries the stock snapshot answering a HXQStockSnapRequest. toString shows only the snapshot,
 * not the request.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.HXQStockSnap
import com.evtanix.android.hangqing.base.data.request.HXQResponse

/**
 * 个股快照回包
 */
class HXQStockSnapResponse(request: HXQStockSnapRequest, val stockSnap: HXQStockSnap) :
    HXQResponse<HXQStockSnapRequest>(request) {
    override fun toString() = stockSnap.toString()
}
