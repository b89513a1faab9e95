/*
 * Callback that receives a log tag and message to send.
 */
package com.evtanix.logaly.visualization.logcat

interface LogSendListener {
    fun sendLog(tag: String, msg: String)
}
