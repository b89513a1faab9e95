/*
 * Mutable holder for one log entry's level, tag, time, source location, process and thread ids,
 * prefix and newline flag.
 */
package com.evtanix.logaly.log

data class LogInfo(
    var level: Int = 0,
    var tag: String = "",
    var time: Long = 0,
    var className: String = "",
    var methodName: String = "",
    var line: Int = 0,
    var pid: Int = 0,
    var tid: Long = 0,
    var tname: String = "",
    var maintid: Long = 0,
    var nameprefix: String = "",
    var neednewline: Boolean = true
)
