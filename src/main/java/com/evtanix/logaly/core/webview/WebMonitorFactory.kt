/*
 * Holds a replaceable initializer and builds monitors through it, falling back to the default
 * initializer when none is set.
 */
package com.evtanix.logaly.core.webview

import android.content.Context

internal object WebMonitorFactory {

    var monitorInitializer: WebMonitorInitializer? = null

    fun getMonitor(context: Context, checkDelay: Long): BaseWebMonitor? {
        // The fallback is stored, so later calls reuse it until monitorInitializer is reassigned.
        if (monitorInitializer == null) {
            monitorInitializer = DefaultWebMonitorInitializer()
        }
        return monitorInitializer?.getMonitor(context, checkDelay)
    }

}
