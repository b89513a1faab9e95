/*
 * Base logging adapter. Each of the level methods d, e, i, v and w passes an android.util.Log
 * priority to prepareLog. prepareLog checks isLoggable, builds the final text and hands it to log,
 * the only abstract method. Subclasses must implement log and may override isLoggable to mute all
 * output.
 */
package com.evtanix.logaly.core.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

abstract class LogHandler {

    abstract fun log(level: Int, tag: String, message: String)

    open fun isLoggable(): Boolean = true

    open fun printErrorStackTrace(tag: String, tr: Throwable?, message: String? = null, vararg args: Any) {
        // Only the stack trace is logged; message and args are not used
        prepareLog(Log.ERROR, tag, tr, null, *args)
    }

    open fun d(tag: String, message: String?, vararg args: Any) {
        prepareLog(Log.DEBUG, tag, null, message, *args)
    }

    open fun e(tag: String, message: String?, vararg args: Any) {
        prepareLog(Log.ERROR, tag, null, message, *args)
    }

    open fun i(tag: String, message: String?, vararg args: Any) {
        prepareLog(Log.INFO, tag, null, message, *args)
    }

    open fun v(tag: String, message: String?, vararg args: Any) {
        prepareLog(Log.VERBOSE, tag, null, message, *args)
    }

    open fun w(tag: String, message: String?, vararg args: Any) {
        prepareLog(Log.WARN, tag, null, message, *args)
    }

    private fun formatMessage(message: String, vararg args: Any): String {
        return String.format(message, *args)
    }

    private fun getStackTraceString(t: Throwable): String {
        // Captures the same text that printStackTrace would print to stderr, held in memory.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * With no message, only tr's stack trace is logged, or nothing at all if tr is also null. With
     * args, the message goes through String.format first. A non-null tr adds a newline and its
     * trace. Example: message "id=%d", args 7, tr null gives "id=7".
     */
    private fun prepareLog(level: Int, tag: String, tr: Throwable?, message: String?, vararg args: Any) {
        if (isLoggable()) {
            val msg: String
            if (message == null) {
                if (tr == null) {
                    return
                }
                msg = getStackTraceString(tr)
            } else {
                msg = if (args.isNotEmpty()) {
                    formatMessage(message, *args) + (if (tr == null) "" else "\n" + getStackTraceString(tr))
                } else {
                    if (tr == null) {
                        message
                    } else {
                        message + "\n" + getStackTraceString(tr)
                    }
                }
            }

            log(level, tag, msg)
        }
    }


}
