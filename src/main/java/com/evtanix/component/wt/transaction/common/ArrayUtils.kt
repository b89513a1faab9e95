/*
 * Checks that two or more arrays share one length by comparing each against the first; for
 * example, sizes 3, 3 and 2 give false.
 */
package com.evtanix.component.wt.transaction.common

object ArrayUtils {
    /**
     * 校验多个数组长度是否一致
     */
    @JvmStatic
    fun sameLength(array1: Array<Any>, array2: Array<Any>, vararg array: Array<Any>): Boolean {
        val length = array1.size
        if (length != array2.size) {
            return false
        }
        return array.all { it.size == length }
    }
}
