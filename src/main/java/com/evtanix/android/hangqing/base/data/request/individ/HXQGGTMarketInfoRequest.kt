/*
 * Request carrying which HXQGGTMarketInfoRequestType the market info is wanted for.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQGGTMarketInfoRequest(val type: HXQGGTMarketInfoRequestType) : IHXQRequest {
}
