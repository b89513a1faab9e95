/*
 * Request-parameter hook that adds one fixed parameter under id 2218 to each request.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal object NormalParamBlock : Function1<RequestParam, Unit> {
    override fun invoke(param: RequestParam) {
        param.addParam(2218, "type*kcbwt|")
    }
}
