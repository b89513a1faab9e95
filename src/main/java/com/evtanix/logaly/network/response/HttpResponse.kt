/*
 * Logs an OkHttp response as one JSON line under Response.OkHttp, with uniqueId, status code, cost
 * and the body's string form.
 */
package com.evtanix.logaly.network.response

import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.log.Log
import org.json.JSONObject

/**
 * OkHttp 请求响应
 */
class HttpResponse : BaseResponse() {
    override fun printResponseLog() {
        try {
            val json = JSONObject()
            json.put("time", dateFormat.format(recordTime))
            json.put("tag", "Response.OkHttp")
            json.put("uniqueId", uniqueId)
            json.put("code", code)
            json.put("cost", costTime)
            // A null body is logged as the text "null", and the replacements below unescape
            // backslashes, quotes and slashes as in CommunicationResponse.
            json.put("response", body?.toString() ?: "null")
            Log.file("Response.OkHttp", json.toString()
                .replace("\\\\\\", "\\")
                .replace("\\\"", "\"")
                .replace("\\/", "/")
            )
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.OkHttp", e, "")
        }
    }
}
