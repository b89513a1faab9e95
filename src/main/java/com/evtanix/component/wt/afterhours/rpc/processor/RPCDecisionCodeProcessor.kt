/*
 * Supplies an injectable decision-code lookup that ignores both view models and returns the same
 * fixed pair on every call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.holding.HoldingViewModel
import com.evtanix.component.wt.afterhours.processors.IDecisionCodeProcessor
import javax.inject.Inject

class RPCDecisionCodeProcessor @Inject constructor() : IDecisionCodeProcessor {
    override fun getDecisionCode(
        holdingViewModel: HoldingViewModel,
        baseTradeViewModel: BaseTradeViewModel
    ): Pair<String, String> {
        // The first element is the constant AFTER_HOURS and the second is always an empty string.
        return "AFTER_HOURS" to ""
    }
}
