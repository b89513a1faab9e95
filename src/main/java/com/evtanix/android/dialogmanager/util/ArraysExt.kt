/*
 * Picks elements at the given indices in that order; repeated indices repeat elements, and an
 * out-of-range index throws.
 */
package com.evtanix.android.dialogmanager.util

fun <T> List<T>.slice(indices: IntArray): List<T> {
    val result = ArrayList<T>()
    for (value in indices) {
        result.add(this[value])
    }
    return result
}
