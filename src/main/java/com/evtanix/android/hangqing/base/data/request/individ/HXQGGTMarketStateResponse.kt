/*
 * Wraps the market-state model together with the request it answers; toString returns just the
 * model's data-class string, leaving the request out.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQResponse

class HXQGGTMarketStateResponse(
    request: HXQGGTMarketStateRequest,
    val marketState: HXQGGTMarketStateModel
) : HXQResponse<HXQGGTMarketStateRequest>(request) {
    override fun toString(): String {
        return marketState.toString()
    }
}
