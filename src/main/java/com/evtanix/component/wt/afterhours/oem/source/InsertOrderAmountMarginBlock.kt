/*
 * Request block that adds the symbol under id 2102 and the decision code under id 2213;
 * InsertOrderAmountRequest hands it to marginParam.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class InsertOrderAmountMarginBlock(
    private val symbol: String,
    private val decisionCode: String
) : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.addParam(2102, symbol)
        param.addParam(2213, decisionCode)
    }
}
