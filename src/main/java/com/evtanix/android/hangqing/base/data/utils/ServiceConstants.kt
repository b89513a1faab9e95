/*
 * Names passed to Router.getService to choose which IDataRepository implementation is returned.
 */
package com.evtanix.android.hangqing.base.data.utils

object ServiceConstants {


    const val SERVICE_SWITCH = "service_switch"

    const val SERVICE_OEM = "service_oem"

    const val SERVICE_RPC = "service_rpc"
}
