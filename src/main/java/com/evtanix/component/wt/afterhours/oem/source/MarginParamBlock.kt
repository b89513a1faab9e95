/*
 * Request-parameter hook that leaves the request unchanged and adds no parameters.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal object MarginParamBlock : Function1<RequestParam, Unit> {
    override fun invoke(param: RequestParam) {
    }
}
