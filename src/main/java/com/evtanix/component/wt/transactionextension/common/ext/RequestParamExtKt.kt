/*
 * Stamps request params with the fixed version string "V1.0" under parameter key 20230.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.evtanix.component.base.connection.RequestParam

const val VERSION = "V1.0"

fun RequestParam.withVersion(): RequestParam{
    return addParam(20230, VERSION)
}
