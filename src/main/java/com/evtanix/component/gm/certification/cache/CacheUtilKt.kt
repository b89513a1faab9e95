/*
 * Folds an Iterable into an insertion-ordered map, letting the action choose which entries each
 * element adds.
 */
package com.evtanix.component.gm.certification.cache

/**
 * 将Iterable聚合为Map
 */
internal inline fun <T, K, V> Iterable<T>.collectInto(action: (T, MutableMap<K, V>) -> Unit): Map<K, V> {
    val map = LinkedHashMap<K, V>()
    this.forEach {
        action(it, map)
    }
    return map
}
