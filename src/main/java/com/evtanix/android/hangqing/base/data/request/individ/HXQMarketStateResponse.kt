/*
 * Wraps the state model answering a HXQMarketStateRequest. toString prints the model's data-class
 * form, showing marketState and lastTradeTime.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQResponse

class HXQMarketStateResponse(request: HXQMarketStateRequest, val marketState: HXQMarketStateModel) :
    HXQResponse<HXQMarketStateRequest>(request) {
    override fun toString(): String {
        return marketState.toString()
    }
}
