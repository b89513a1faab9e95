package com.evtanix.component.wt.hkstockconnect.extension

/**
 * Query dates go to the data sources as yyyyMMdd: separators ("-", "/", ".") are dropped and a
 * null date becomes "".
 */
fun toQueryTime(time: String?): String {
    return time?.filter { it.isDigit() } ?: ""
}

fun String?.formatQueryTime(): String = toQueryTime(this)
