/*
 * MAIN-phase task registered by AppFrame; its run performs no work.
 */
package com.evtanix.app.frame.tasks

import com.evtanix.app.frame.AppTask

class CommonMainTask : AppTask {

    override fun run() {
        doWork()
    }

    private fun doWork() {
        //  do nothing
    }
}
