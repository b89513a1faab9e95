/*
 * Null-tolerant array helpers for Java and Kotlin callers.
 */
package com.evtanix.tableconvertor.core.util

object ArrayUtils {
    @JvmStatic
    fun <T : Any> toNonNullList(array: Array<T?>): List<T> {
        // Keeps the original order of the remaining elements.
        return array.filterNotNull()
    }

    @JvmStatic
    fun <T> isEmpty(array: Array<T>): Boolean {
        return array.size == 0
    }

    @JvmStatic
    fun IntArray?.getOrDefault(index: Int, defaultValue: Int = 0): Int {
        // A null array and an out-of-range index both give the default, so an index of -1 or size
        // returns defaultValue instead of throwing.
        if (this == null) return defaultValue
        return if (index >= 0 && index <= this.size - 1) this[index] else defaultValue
    }

    @JvmStatic
    fun <T> Array<T>?.getOrDefault(index: Int, defaultValue: T? = null): T? {
        if (this == null) return defaultValue
        return if (index >= 0 && index <= this.size - 1) this[index] else defaultValue
    }
}
