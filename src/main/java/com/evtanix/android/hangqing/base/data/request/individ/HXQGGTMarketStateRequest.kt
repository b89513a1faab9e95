/*
 * Request carrying which of the two HXQGGTMarketStateRequestType values the state is wanted for.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQGGTMarketStateRequest(
    val type: HXQGGTMarketStateRequestType
) : IHXQRequest {

}
