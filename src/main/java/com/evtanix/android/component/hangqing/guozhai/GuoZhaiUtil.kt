/*
 * Small null, size and array-length checks, where allNotNull and allRowsOfLength return false on
 * empty input instead of true.
 */
package com.evtanix.android.component.hangqing.guozhai

fun allNotNull(vararg objects: Any?): Boolean {
    if (objects.isEmpty()) return false

    return objects.all { it != null }
}

fun <T> allRowsOfLength(row: Int, vararg values: Array<T>): Boolean {
    if (row <= 0 || values.isEmpty()) {
        return false
    }

    return values.all { row == it.size }
}

fun sizeOrZero(list: List<*>?): Int {
    return list?.size ?: 0
}

const val sectorCode19 = "19"
const val sectorCode35 = "35"
