/*
 * Base type for cached log entries: subclasses supply display and cache text, and the shared time
 * setter keeps timestamp formatted in step with time.
 */
package com.evtanix.logaly.log.cache.message

import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

abstract class LogMessage {
    val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.getDefault())
    var timestamp: String = ""
    /**
     * The initial value does not run the setter, so timestamp stays empty until time is assigned.
     */
    var time: Long = System.currentTimeMillis()
        set(value) {
            field = value
            timestamp = simpleDateFormat.format(field)
        }

    open var needNewLine = true

    abstract fun getContent(): String

    abstract fun getSaveCacheContent(): String

    open fun getJsonContent(): JSONObject? {
        return null
    }
}
