/*
 * Extension point for app hooks; the default returns the hardware info unchanged.
 */
package com.evtanix.app.frame

interface IAppFrameHook {

    fun transformHardwareInfo(hardwareInfo: String) = hardwareInfo

}
