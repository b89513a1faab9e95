package com.evtanix.android.component.hq.selfstock.ui.util

internal object CollectionsUtil {
    /**
     * If two elements share a key, the last one wins, but the key keeps the place where it first
     * appeared in the LinkedHashMap.
     */
    fun <K, V> List<V>.associateByLinked(keySelector: (V) -> K): LinkedHashMap<K, V> {
        val result = linkedMapOf<K, V>()
        for (element in this) {
            val key = keySelector(element)
            result[key] = element
        }
        return result
    }

    fun <K, V> List<V>.associateBy(keySelector: (V) -> K): Map<K, V> {
        val result = mutableMapOf<K, V>()
        for (element in this) {
            val key = keySelector(element)
            result[key] = element
        }
        return result
    }

    /**
     * A mutable map of the elements by key, in list order; the last element with a key wins.
     */
    fun <K, V> toKeyMap(list: List<V>, keySelector: (V) -> K): MutableMap<K, V> = list.associateByLinked(keySelector)
}
