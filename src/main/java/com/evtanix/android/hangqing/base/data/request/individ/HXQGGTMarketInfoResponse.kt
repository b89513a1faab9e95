/*
 * Wraps the market-info model together with the request it answers; toString returns just the
 * model's data-class string, leaving the request out.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQResponse

class HXQGGTMarketInfoResponse(
    request: HXQGGTMarketInfoRequest,
    val marketInfo: HXQGGTMarketInfoModel
) : HXQResponse<HXQGGTMarketInfoRequest>(request) {

    override fun toString(): String {
        return marketInfo.toString()
    }
}
