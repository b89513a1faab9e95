/*
 * Helpers for bounds-safe list reads and substring search across a collection of strings.
 */
package com.evtanix.tableconvertor.core.util

object CollectionUtil {
    fun <T> List<T>?.getOrDefault(index: Int, defaultValue: T? = null): T? {
        if (this == null) return defaultValue
        return if (index >= 0 && index <= this.size - 1) this[index] else defaultValue
    }

    fun Collection<String>.containsSubstring(subString: String, ignoreCase: Boolean = false): Boolean {
        // Returns at the first element that matches, so an empty collection gives false, and an
        // empty subString gives true for any non-empty collection.
        this.forEach {
            if (it.contains(subString, ignoreCase = ignoreCase)) return true
        }
        return false
    }
}
