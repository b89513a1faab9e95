/*
 * Normal-side block for placing an order; it sets the CTRL type to 2001 or 4626, chosen by action.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class InsertOrderNormalBlock(
    private val remote: OEMTradeDataSourceRemote,
    private val action: String
) : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.setRequestType(
            RequestParam.ReqType.CTRL,
            remote.selectByAction(action, 2001, 4626).toInt()
        )
        // selectByAction returns the InsertOrderNormalParam or null depending on the action. When
        // it is non-null, invoking it adds 36641 = 1 to this same param.
        remote.selectByAction(action, InsertOrderNormalParam(param), null)?.invoke()
    }
}
