/*
 * Global entry point that init must fill before use; it keeps the Application and a new
 * HardwareInfoManager that is separate from HardwareInfoManager.getInstance().
 */
package com.evtanix.hardware

import android.app.Application
import com.evtanix.hardware.service.HardwareInfoManager

object Hardware {
    var application: Application? = null
    lateinit var hardwareInfoManager: HardwareInfoManager

    fun init(app: Application): Hardware {
        application = app
        hardwareInfoManager = HardwareInfoManager()
        return this
    }

}
