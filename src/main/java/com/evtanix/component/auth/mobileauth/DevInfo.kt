/*
 * Holds device identifiers, each defaulting to an empty string, read by AppConfig.appendDevInfo.
 */
package com.evtanix.component.auth.mobileauth

data class DevInfo(
    var sim: String = "",
    var imei: String = "",
    var imsi: String = "",
    var macAddress: String = "",
    var udid: String = ""
)
