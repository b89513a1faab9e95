package com.evtanix.logaly.log.cache.buffer

import com.evtanix.logaly.log.cache.LogCache

/**
 * Base for named buffers of messages of type T; subclasses decide how messages are stored and
 * rotated.
 */
internal abstract class LogBuffer<T>(val name: String) {

    abstract val logCacheSize: Int
    abstract val logCache: LogCache?

    abstract fun push(message: T)

    abstract fun pushAll(messages: List<T>)

    abstract fun saveCurrentLogCache()

    abstract fun removeLogCache(logCache: LogCache)

    abstract fun loadHistoryCache()
}
