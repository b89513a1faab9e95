/*
 * Supplies an injectable price-type lookup that returns one constant string, whatever the trade
 * state.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.wt.afterhours.processors.IPriceTypeProcessor
import javax.inject.Inject

class RPCPriceTypeProcessor @Inject constructor() : IPriceTypeProcessor {
    override fun getPriceType(): String {
        return "PriceType_AFTER_HOUR_TRADE"
    }
}
