/*
 * Holds the fixed set of request classes that DataRepositorySwitch sends to the RPC repository
 * instead of the OEM one. The map is filled once in the init block and read through
 * getRequestSwitchMap, keyed by exact runtime class with true meaning RPC.
 */
package com.evtanix.android.hangqing.data

import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest

object Config {

    // 值为 true 的请求交由 RPC 服务处理
    private val requestSwitchMap = HashMap<Class<out IHXQRequest>, Boolean>()

    /**
     * Lookups use request::class.java, so only these exact classes match; a subclass of one of
     * them has no entry and is routed to OEM.
     */
    init {
        requestSwitchMap[HXQBidAbnormalChangeStockListRequest::class.java] = true
        requestSwitchMap[HXQStockBidAbnormalChangeRequest::class.java] = true
        requestSwitchMap[HXQIndexAbnormalChangeRequest::class.java] = true
        requestSwitchMap[HXQStockShortLineAbnormalChangeRequest::class.java] = true
        requestSwitchMap[HXQLimitUpDownDataInfoRequest::class.java] = true
        requestSwitchMap[HXQHSGTFundInflowRequest::class.java] = true
        requestSwitchMap[HXQHSGTNorthNormalRequest::class.java] = true
    }

    /**
     * Returns the mutable map itself, not a copy, so entries a caller adds or changes alter
     * routing for every later getRequestConfig call.
     */
    fun getRequestSwitchMap() = requestSwitchMap
}
