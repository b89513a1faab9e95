/*
 * Abstract contract for a named log buffer that accepts single or batched messages, manages its
 * current and stored caches, and reloads history.
 */
package com.evtanix.logaly.log.cache.buffer

import com.evtanix.logaly.log.cache.LogCache

abstract class LogBuffer<T>(val name: String) {

    abstract fun getLogCacheSize(): Int

    abstract fun getLogCache(): LogCache?

    abstract fun push(message: T?)

    abstract fun pushAll(messages: List<T>?)

    abstract fun saveCurrentLogCache()

    abstract fun removeLogCache(logCache: LogCache?)

    abstract fun loadHistoryCache()
}
