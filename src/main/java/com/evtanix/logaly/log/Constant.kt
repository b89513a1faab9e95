/*
 * Shared constants: a version string, stage and action names, a router path and a crash tag.
 */
package com.evtanix.logaly.log

object Constant {
    const val VERSION = "1.0.3"
    const val STAGE_LOGCAT = "stage_logcat"
    const val STAGE_FILE = "stage_file"
    const val ACTION_CLEAR = "action_clear"

    const val ROUTER_VISUALIZATION_LOG_ADD = "visualization/log/add"

    const val CRASH = "crash"
}
