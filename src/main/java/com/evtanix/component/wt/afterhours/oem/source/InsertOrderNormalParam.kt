/*
 * Deferred step: when invoked, it adds 1 under id 36641 to the wrapped RequestParam and returns
 * addParam's result.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.RequestParam

internal class InsertOrderNormalParam(
    private val normalParam: RequestParam
) : () -> RequestParam {
    override fun invoke(): RequestParam {
        return normalParam.addParam(36641, 1)
    }
}
