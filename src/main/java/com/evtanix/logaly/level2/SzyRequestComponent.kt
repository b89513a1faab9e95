/*
 * Tracks one component-level request and the API sub-requests made under it, keyed by uniqueId,
 * and writes a JSON send log for it. A response is matched to its sub-request through
 * addApiResponse, which stamps the end time and attaches the response. The component's own
 * uniqueId is an MD5 hex digest of its page, package and component ids.
 */
package com.evtanix.logaly.level2

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.log.Log
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest

class SzyRequestComponent : BaseRequest() {
    override var netType = RequestType.SZY.ordinal
    var pageId = -1
    var frameId = -1
    var instanceId = -1
    var packageId = -1
    var componentId = -1L
    var componentName = ""

    /**
     * Keyed by each sub-request's uniqueId, so adding a second request with the same id replaces
     * the first.
     */
    private val requestList = mutableMapOf<String,SzyRequest>()

    fun addApiRequest(request: SzyRequest) {
        requestList.put(request.uniqueId,request)
    }

    /**
     * Returns null and changes nothing when no sub-request was registered under the response's
     * uniqueId.
     */
    fun addApiResponse(response: SzyResponse):SzyRequest? {
        val request = requestList.get(response.uniqueId)
        if(request != null){
            request.endTime =  response.recordTime
            request.response = response
        }
        return request
    }

    fun getApiRequest(uniqueId: String): SzyRequest?{
        return requestList.get(uniqueId)
    }

    companion object {
        fun generateUniqueId(pageId: Int, packageId: Int, componentId: Long): String {
            // Any id at or below zero, including the -1 defaults, yields an empty string; for
            // example, pageId 3, packageId 0 and componentId 7 give "".
            if (pageId > 0 && packageId > 0 && componentId > 0) {
                try {
                    val md5 = MessageDigest.getInstance("MD5")
                    val uniqueKey = "szy|component|$pageId|$packageId|$componentId"
                    md5.update(uniqueKey.toByteArray())
                    // Signum 1 makes BigInteger treat the digest as positive, and %032x pads with
                    // leading zeros, so the result is 32 hex characters.
                    return String.format("%032x", BigInteger(1, md5.digest()))
                } catch (e: Exception) {
                    Log.printErrorStackTrace("Error.Szy", e, "")
                }
            }
            return ""
        }
    }

    /**
     * Call this only after pageId, packageId and componentId are set; otherwise uniqueId becomes
     * empty.
     */
    override fun generateUniqueId() {
        uniqueId = generateUniqueId(pageId, packageId, componentId)
    }

    override fun printRequestSendLog() {
        try {
            val  logJson = JSONObject()

            logJson.put("time", dateFormat.format(startTime))
            logJson.put("tag", "Request.Szy")
            logJson.put("uniqueId", uniqueId)
            logJson.put("frameId", frameId)
            logJson.put("pageId", pageId)
            logJson.put("instanceId", instanceId)
            logJson.put("packageId", packageId)
            logJson.put("componentId", componentId)
            logJson.put("componentName", componentName)

            val jsonParam = getParamJSon()

            // The params entry is left out of the log when there are no parameters.
            if (null != jsonParam) {
                logJson.put("params", jsonParam)
            }

            Log.file("Request.Szy", logJson.toString())
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.Szy", e, "")
        }
    }
}
