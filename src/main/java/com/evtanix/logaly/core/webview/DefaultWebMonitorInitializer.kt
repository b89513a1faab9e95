/*
 * Initializer that ignores its context and delay and returns a new DefaultWebMonitor on each call.
 */
package com.evtanix.logaly.core.webview

import android.content.Context

class DefaultWebMonitorInitializer : WebMonitorInitializer {

    override fun getMonitor(context: Context, checkDelay: Long): BaseWebMonitor {
        return DefaultWebMonitor()
    }
}
