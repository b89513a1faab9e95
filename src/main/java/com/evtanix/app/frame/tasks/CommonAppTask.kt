package com.evtanix.app.frame.tasks

import com.evtanix.app.frame.AppFrame
import com.evtanix.app.frame.AppTask
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.Utils

/**
 * Registered for Type.APPLICATION by AppFrame.init: hands the application to the SDK's shared
 * helpers (context holder, activity stack).
 */
class CommonAppTask : AppTask {

    override fun run() {
        val application = AppFrame.getApplication()
        Utils.init(application)
        ActivityUtils.init(application)
    }
}
