/*
 * Sentinel -1 returned when a table reply lacks a position or value.
 */
package com.evtanix.android.hangqing.base.data.source.util

object StuffTableStructConstants {
    const val noPosition = -1
    const val noValue = -1
}
