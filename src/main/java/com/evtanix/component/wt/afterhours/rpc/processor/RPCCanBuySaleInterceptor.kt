/*
 * Supplies an injectable buy/sale check for after-hours RPC trading that answers false for every
 * action type.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.wt.afterhours.base.ActionType
import com.evtanix.component.wt.afterhours.processors.ICanBuySaleInterceptor
import javax.inject.Inject

class RPCCanBuySaleInterceptor @Inject constructor() : ICanBuySaleInterceptor {
    override fun canBuy(actionType: ActionType): Boolean {
        return false
    }
}
