/*
 * Component-level response that writes one JSON line to the file log with time, ids, cost, type
 * and payload. Page and component ids are kept as extra fields. Errors while building the line are
 * logged, not thrown.
 */
package com.evtanix.logaly.level2

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.response.CommunicationResponse
import org.json.JSONObject

class SzyResponseComponent : CommunicationResponse() {
    override fun printResponseLog() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("time", dateFormat.format(recordTime))
            jsonObject.put("tag", "Response.Szy")
            jsonObject.put("packageId", this.packageId)
            jsonObject.put("instanceId", this.instanceId)
            jsonObject.put("uniqueId", this.uniqueId)
            jsonObject.put("cost", this.costTime)
            jsonObject.put("stuffType", this.responseType)
            jsonObject.put(
                "response",
                this.getResponseDataLogJson()
            )
            // Turns three backslashes into one, then unescapes quotes and forward slashes that
            // JSONObject.toString adds, so the nested payload reads plainly.
            val json = jsonObject.toString().replace("\\\\\\", "\\")
                .replace("\\\"", "\"")
                .replace("\\/", "/")
            Log.file("Response.Szy", json)
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.Szy", e, "")
        }
    }

    var pageId = -1
    var componentId = -1L

}
