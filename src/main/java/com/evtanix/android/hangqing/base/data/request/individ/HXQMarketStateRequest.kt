/*
 * Asks for the trading state of the market picked by type.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQMarketStateRequest(val type: HXQMarketStateRequestType) : IHXQRequest
