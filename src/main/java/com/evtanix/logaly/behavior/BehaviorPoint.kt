/*
 * Represents a behavior point as a LogMessage that turns into a JSON object of code, name, extData
 * and timestamp. getContent, getSaveCacheContent and toString all return that JSON text, or an
 * empty string if building it failed. parseCacheContent turns such text back into a point.
 */
package com.evtanix.logaly.behavior

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.message.LogMessage
import org.json.JSONObject

class BehaviorPoint(
    val code: String,
    val name: String,
    var extData: String = ""
) : LogMessage() {

    override fun getContent(): String {
        return getJsonContent()?.toString() ?: ""
    }

    override fun getJsonContent(): JSONObject? {
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("code", code)
            jsonObject.put("name", name)
            jsonObject.put("extData", extData)
            jsonObject.put("timestamp", timestamp)
            jsonObject
        } catch (ex: Exception) {
            Log.printErrorStackTrace("Logaly.Behavior", ex, "")
            null
        }
    }

    override fun getSaveCacheContent(): String {
        return getContent()
    }

    override fun toString(): String {
        return getContent()
    }

    companion object{
        /**
         * Rebuilds a point from saved JSON. Blank input, invalid JSON or any missing key returns
         * null, and the error is logged.
         */
        fun parseCacheContent(content: String): LogMessage? {
            if (content.isBlank()) {
                return null
            }
            return try {
                val jsonObject = JSONObject(content)
                val code = jsonObject.getString("code")
                val name = jsonObject.getString("name")
                val extData = jsonObject.getString("extData")
                val log: LogMessage = BehaviorPoint(code, name, extData)
                // Restores the saved timestamp instead of keeping the one the new object holds.
                log.timestamp = jsonObject.getString("timestamp")
                log
            } catch (ex: Exception) {
                Log.printErrorStackTrace("Logaly.Behavior", ex, "")
                null
            }
        }
    }
}
