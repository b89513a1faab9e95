/*
 * Describes a web page request for logging. generateUniqueId hashes url into uniqueId, and
 * printRequestSendLog writes url, uniqueId and startTime as one JSON line under Request.Web.
 */
package com.evtanix.logaly.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.log.Log
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Web 请求
 */
class WebRequest : BaseRequest() {
    override var netType: Int = RequestType.WEB.ordinal // 请求类型
    var url: String = "" // 请求 url

    override fun generateUniqueId() {
        uniqueId = generateUniqueId(url)
    }

    override fun printRequestSendLog() {
        try {
            val json = JSONObject()
            json.put("time", dateFormat.format(startTime))
            json.put("tag", "Request.Web")
            json.put("url", url)
            json.put("uniqueId", uniqueId)
            // Turns \/ sequences in the serialized JSON back into plain slashes so urls read
            // normally in the log.
            Log.file("Request.Web", json.toString().replace("\\/", "/"))
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.Web", e, "")
        }
    }

    companion object {
        /**
         * 生成唯一标识
         */
        fun generateUniqueId(url: String): String {
            try {
                // Blank urls, including whitespace-only ones, get an empty id instead of a hash.
                if (url.isNotBlank()) {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    // The "web|" prefix keeps these hashes apart from RPC ids built from the same
                    // text, and the output is 32 hex digits as in RpcRequest.
                    messageDigest.update("web|${url}".toByteArray())
                    return String.format("%032x", BigInteger(1, messageDigest.digest()))
                } else {
                    return ""
                }
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.Web", e, "")
            }
            return ""
        }
    }
}
