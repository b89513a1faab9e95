/*
 * Tags a request with the fixed version string "V1.0" under field 20230.
 */
package com.evtanix.component.wt.transaction.common

import com.evtanix.component.base.connection.RequestParam

internal object RequestVersion {

    const val VERSION = "V1.0"

    fun RequestParam.withVersion():RequestParam{
        return addParam(20230,VERSION)
    }

    /**
     * withVersion is a member extension that is usable only inside this object's scope, so this
     * wraps it as a plain call.
     */
    fun applyVersion(param: RequestParam): RequestParam {
        return param.withVersion()
    }

}
