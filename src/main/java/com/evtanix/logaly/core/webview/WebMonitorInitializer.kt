/*
 * Contract for creating a BaseWebMonitor from a context and a check delay.
 */
package com.evtanix.logaly.core.webview

import android.content.Context

interface WebMonitorInitializer {
    fun getMonitor(context: Context, checkDelay: Long): BaseWebMonitor
}
