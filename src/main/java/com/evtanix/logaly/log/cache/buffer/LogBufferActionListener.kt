/*
 * Callbacks a buffer uses to turn stored cache text into messages and to report full caches and
 * finished history loads.
 */
package com.evtanix.logaly.log.cache.buffer

import com.evtanix.logaly.log.cache.message.LogMessage

interface LogBufferActionListener {

    fun parseCacheContent(content: String): LogMessage?

    fun protocolHead(): Map<String, String> = LinkedHashMap()

    fun notifyMessageFull() {
    }

    fun loadHistoryComplete() {
    }
}
