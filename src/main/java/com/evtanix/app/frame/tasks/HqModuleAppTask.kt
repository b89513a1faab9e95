/*
 * AppTask implementation that can be added to AppTaskLauncher like any task.
 */
package com.evtanix.app.frame.tasks

import com.evtanix.app.frame.AppTask

class HqModuleAppTask : AppTask {

    override fun run() {
        TODO("Not yet implemented")
    }
}
