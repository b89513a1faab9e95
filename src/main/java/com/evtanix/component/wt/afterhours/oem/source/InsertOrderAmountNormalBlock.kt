/*
 * Request block that turns the RequestParam into a CTRL request of type 4492, sets the TYPE
 * extension to 0x40000, adds an mkcode extension, and adds the decision code under id 36647.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class InsertOrderAmountNormalBlock(
    private val decisionCode: String
) : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.setRequestType(RequestParam.ReqType.CTRL, 4492)
        param.addExtension(RequestParam.ReqType.TYPE.value, 0x40000)
        param.addExtension("mkcode", "")
        param.addParam(36647, decisionCode)
    }
}
