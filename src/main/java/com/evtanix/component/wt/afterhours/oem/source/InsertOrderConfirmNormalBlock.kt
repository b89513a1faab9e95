/*
 * Normal-side block for order confirmation: remote.selectByAction picks the CTRL request type,
 * 4507 or 4530, from the action, and the decision code is added under 36647.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class InsertOrderConfirmNormalBlock(
    private val remote: OEMTradeDataSourceRemote,
    private val action: String,
    private val decisionCode: String
) : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.setRequestType(
            RequestParam.ReqType.CTRL,
            remote.selectByAction(action, 4507, 4530).toInt()
        )
        param.addParam(36647, decisionCode)
    }
}
