/*
 * Returns true only when every given array matches the first array's length; with no extra arrays
 * it compares just the first two.
 */
package com.evtanix.component.wt.transactionextension.common.util

object ArrayUtil {
    @JvmStatic
    fun areLengthsEqual(array1: Array<*>, array2: Array<*>, vararg array: Array<*>): Boolean {
        val length = array1.size
        if (length != array2.size) {
            return false
        }
        for (anotherArray in array) {
            if (length != anotherArray.size) {
                return false
            }
        }
        return true
    }
}
