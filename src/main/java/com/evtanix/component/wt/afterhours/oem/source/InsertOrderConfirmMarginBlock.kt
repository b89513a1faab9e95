/*
 * Margin-side block for order confirmation: marks the request as CTRL type 2020, then adds the
 * decision code under 2213 and the decision name under 2020.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class InsertOrderConfirmMarginBlock(
    private val decisionCode: String,
    private val decisionName: String
) : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.setRequestType(RequestParam.ReqType.CTRL, 2020)
        param.addParam(2213, decisionCode)
        param.addParam(2020, decisionName)
    }
}
