/*
 * Records one OkHttp request's url, method and text body on top of BaseRequest. The id is an MD5
 * over url, method and a value from IDGenerateManager.generateNetworkID(). The send log is a
 * single JSON line tagged "Request.OkHttp".
 */
package com.evtanix.logaly.network.request

import com.evtanix.logaly.IDGenerateManager
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.http.OkHttpPerformData
import com.evtanix.logaly.log.Log
import java.math.BigInteger
import java.security.MessageDigest
import org.json.JSONObject

class HttpRequest: BaseRequest() {
    var url = ""
    var method = ""
    var body = ""
    var httpPerformData: OkHttpPerformData? = null

    override var netType = RequestType.HTTP.ordinal

    /**
     * url and method must be set first, or uniqueId becomes "".
     */
    override fun generateUniqueId() {
        uniqueId = generateUniqueId(url, method)
    }

    override fun printRequestSendLog() {
        try {
            // JSONObject escapes "/" as "\/", so the replace restores readable URLs in the log
            // text.
            Log.file("Request.OkHttp", JSONObject().apply {
                put("time", dateFormat.format(startTime))
                put("tag", "Request.OkHttp")
                put("url", url)
                put("method", method)
                put("uniqueId", uniqueId)
                // "params" is added only when getParamJSon returns non-null, and "body" only when
                // it is non-blank.
                getParamJSon()?.let {
                    put("params", it)
                }
                if (body.isNotBlank()) {
                    put("body", body)
                }
            }.toString().replace("\\/", "/"))
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.OkHttp", e, "")
        }
    }


    companion object {
        /**
         * The hashed text also includes generateNetworkID(), so the id is not a function of url
         * and method alone.
         */
        fun generateUniqueId(url: String, method: String): String {
            try {
                if (url.isNotBlank() && method.isNotBlank()) {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update("http|$url|$method|${IDGenerateManager.generateNetworkID()}".toByteArray())
                    return String.format("%032x", BigInteger(1, digest.digest()))
                }
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.OkHttp", e, "")
            }

            return ""
        }
    }
}
