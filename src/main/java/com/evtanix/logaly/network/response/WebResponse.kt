/*
 * Logs a web response as one JSON line under Response.Web, with uniqueId, code, cost and the
 * body's string form.
 */
package com.evtanix.logaly.network.response

import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.log.Log
import org.json.JSONObject

/**
 * Web 请求响应
 */
class WebResponse : BaseResponse() {
    override fun printResponseLog() {
        try {
            val json = JSONObject()
            json.put("time", dateFormat.format(recordTime))
            json.put("tag", "Response.Web")
            json.put("uniqueId", uniqueId)
            json.put("code", code)
            json.put("cost", costTime)
            json.put("response", body?.toString() ?: "null")
            // Unlike the other responses, the serialized text is logged with its JSON escaping
            // kept.
            Log.file("Response.Web", json.toString())
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.Web", e, "")
        }
    }
}
