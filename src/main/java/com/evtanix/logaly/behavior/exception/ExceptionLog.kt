/*
 * Wraps exception text as a log message that can be emitted as JSON and stored in, then rebuilt
 * from, a cache string. getContent and toString render getJsonContent. getSaveCacheContent and
 * parseCacheContent convert to and from a {message, timestamp} object, so a cached entry comes
 * back with its original timestamp.
 */
package com.evtanix.logaly.behavior.exception

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.message.LogMessage
import org.json.JSONException
import org.json.JSONObject

internal class ExceptionLog(
    var message: String,
) : LogMessage() {

    override fun getContent(): String {
        return getJsonContent()?.toString() ?: ""
    }

    /**
     * A message that already parses as a JSON object is used as it is. Any other text, such as
     * "boom", becomes {"message":"boom"}. Returns null only if building that fallback object
     * throws.
     */
    override fun getJsonContent(): JSONObject? {
        try {
            val jsonObject: JSONObject = try {
                JSONObject(message)
            } catch (e: JSONException) {
                JSONObject().apply {
                    put("message", message)
                }
            }
            return jsonObject
        } catch (e: Exception) {
            Log.printErrorStackTrace(
                "Logaly.Behavior",
                e,
                ""
            )
        }

        return null
    }

    override fun getSaveCacheContent(): String {
        try {
            val cacheJsonObject = JSONObject()
            cacheJsonObject.put("message", message)
            cacheJsonObject.put("timestamp", this.timestamp)

            return cacheJsonObject.toString()
        } catch (e: Exception) {
            Log.printErrorStackTrace(
                "Logaly.Behavior",
                e,
                ""
            )
        }
        return ""
    }

    companion object {
        /**
         * Returns null for blank input, for text that is not JSON, or when message or timestamp is
         * missing.
         */
        fun parseCacheContent(content: String): LogMessage? {
            if (content.isBlank()) {
                return null
            }
            try {
                val cacheJsonObject = JSONObject(content)
                val message = cacheJsonObject.getString("message")
                val timestamp = cacheJsonObject.getString("timestamp")

                val logMessage = ExceptionLog(message)
                logMessage.timestamp = timestamp

                return logMessage
            } catch (e: Exception) {
                Log.printErrorStackTrace(
                    "Logaly.Behavior",
                    e,
                    ""
                )
            }
            return null
        }
    }

    override fun toString(): String {
        return getContent()
    }
}
