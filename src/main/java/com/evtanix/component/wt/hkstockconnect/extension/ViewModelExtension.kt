/*
 * Rewrites a date string from the yyyy-MM-dd pattern into the compact yyyyMMdd pattern through
 * DateUtil.
 */
package com.evtanix.component.wt.hkstockconnect.extension

import com.evtanix.lib.utils.DateUtil

fun toCompactDate(time: String): String {
    return DateUtil.transformDateFormat(time, "yyyy-MM-dd", "yyyyMMdd")
}
