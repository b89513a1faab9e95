/*
 * Turns an error message, its attached data and its timestamp into a JSON string, and rebuilds a
 * message from that string; the cached form is the same as the displayed content.
 */
package com.evtanix.logaly.log.cache.message

import com.evtanix.logaly.log.Log
import org.json.JSONObject

class ErrorMessage(var errMsg: String) : LogMessage() {
    var data: String = ""

    override fun getContent(): String {
        return try {
            val jsonObject = JSONObject()
            jsonObject.apply {
                put("err_msg", errMsg)
                put("data", data)
                put("timestamp", timestamp)
            }
            jsonObject.toString()
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
            ""
        }
    }

    override fun getSaveCacheContent(): String {
        return getContent()
    }

    companion object {
        fun parseCacheContent(content: String): LogMessage? {
            return try {
                val jsonObject = JSONObject(content)
                val msg = ErrorMessage(jsonObject.getString("err_msg"))
                msg.data = jsonObject.getString("data")
                // This sets the timestamp text directly, not through time, so the restored message
                // keeps its stored text while time holds the moment of parsing.
                msg.timestamp = jsonObject.getString("timestamp")
                msg
            } catch (e: Exception) {
                Log.printErrorStackTrace("Logaly.Log", e, "")
                null
            }
        }
    }
}
