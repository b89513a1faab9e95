package com.evtanix.component.container.util

import android.util.Log

/**
 * Log of the list container: tag and message go to android.util.Log under one prefix.
 */
object Logger {

    private const val PREFIX = "Container-"

    fun d(tag: String, msg: String) {
        Log.d(PREFIX + tag, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(PREFIX + tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(PREFIX + tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(PREFIX + tag, msg, throwable)
    }
}
