/*
 * Captures a throwable's full printed stack trace, including any causes, as one string.
 */
package com.evtanix.logaly.crash.model

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Des: 异常运行堆栈
 */

class StackTraceInfo {
    var stackTrace: String = ""

    fun initInfo(throwable: Throwable) {
        val stringWriter = StringWriter()
        throwable.printStackTrace(PrintWriter(stringWriter))
        stackTrace = stringWriter.toString()
    }
}
