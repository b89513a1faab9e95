/*
 * Request block that adds the decision code under parameter id 2213 to the RequestParam it is
 * given.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class BasicStockInfoParams(
    private val decisionCode: String
) : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.addParam(2213, decisionCode)
    }
}
