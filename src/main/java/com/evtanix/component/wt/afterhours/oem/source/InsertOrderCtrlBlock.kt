/*
 * Stateless block that marks a RequestParam as a CTRL request with type 2021.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal object InsertOrderCtrlBlock : (RequestParam) -> Unit {
    override fun invoke(param: RequestParam) {
        param.setRequestType(RequestParam.ReqType.CTRL, 2021)
    }
}
