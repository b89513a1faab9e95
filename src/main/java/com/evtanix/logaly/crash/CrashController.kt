/*
 * Entry point that fills the config's default logcat counts and then builds a CrashManager, whose
 * constructor runs the whole crash setup.
 */
package com.evtanix.logaly.crash

import com.evtanix.logaly.core.LogalyContext

internal object CrashController {

    fun init(context: LogalyContext, config: CrashConfig) {
        config.correctData()
        CrashManager.Builder(context)
            .setConfig(config)
            .build()
    }

}
