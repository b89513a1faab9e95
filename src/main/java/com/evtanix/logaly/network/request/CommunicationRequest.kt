/*
 * Holds one TCP communication request: its package, instance, page and frame identifiers, its
 * connection details, its payload text and its flags. The uniqueId is an MD5 of packageId and
 * instanceId only, so it has no random part and identical pairs share an id. getSummary hashes
 * pageId, frameId and param instead. printRequestSendLog writes these fields as one JSON line
 * tagged "Request.HxCommunication".
 */
package com.evtanix.logaly.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.socket.HxHandshake
import java.math.BigInteger
import java.security.MessageDigest
import org.json.JSONObject

class CommunicationRequest: BaseRequest() {
    /**
     * Overrides BaseRequest's type so these records are tagged as TCP.
     */
    override var netType: Int = RequestType.TCP.ordinal

    var connectSessionId = ""
    var pageId = -1
    var frameId = -1
    var packageId = -1
    /**
     * The default -2 is nonzero and passes the instanceId check. The packageId default of -1 fails
     * it, so an untouched request gets an empty id.
     */
    var instanceId = -2
    var protocolId = ""
    var type = -1
    var connectionType = 0
    var connectionTypeName = ""
    var serverName = ""
    var dataBody = ""
    var isEncrypt = false
    var isBase64Encode = false
    var stackTraces = mutableListOf<StackTraceElement>()
    var requestAction = 0
    var handshake: HxHandshake? = null
    var requestName = ""
    var requestText = ""
    // 特殊请求
    var specialRequest = -1
    // 染色
    var showColor = 0

    /**
     * isRealData stays false here, so a negative packageId or an instanceId of 0 leaves uniqueId
     * as "".
     */
    override fun generateUniqueId() {
        uniqueId = generateUniqueId(packageId, instanceId)
    }

    override fun getSummary(): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            // param is interpolated through its toString. For example, page 3 and frame 7 hash
            // "3|7|" followed by that text.
            digest.update(("$pageId|$frameId|$param").toByteArray())
            // BigInteger(1, …) reads the digest as positive, and "%032x" zero-pads it to exactly
            // 32 hex digits.
            return String.format("%032x", BigInteger(1, digest.digest()))
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.HxCommunication", e, "")
        }
        return ""
    }

    override fun printRequestSendLog() {
        try {
            Log.file("Request.HxCommunication", JSONObject().apply {
                put("time", dateFormat.format(startTime))
                put("tag", "Request.HxCommunication")
                put("packageId", packageId)
                put("instanceId", instanceId)
                put("frameId", frameId)
                put("pageId", pageId)
                put("uniqueId", uniqueId)
                // Blank protocolId and requestName are omitted. "params" logs requestText, not
                // param.
                if (protocolId.isNotBlank()) {
                    put("protocolId", protocolId)
                }
                if (requestName.isNotBlank()) {
                    put("requestName", requestName)
                }
                put("connectionType", connectionType)
                put("connectionTypeName", connectionTypeName)
                put("ip", ip)
                put("port", port)
                put("serverName", serverName)
                put("params", requestText)
            }.toString())
        } catch (e: java.lang.Exception) {
            Log.printErrorStackTrace("Error.HxCommunication", e, "")
        }
    }

    companion object {
        /**
         * packageId 5 with instanceId 12 gives the MD5 of "tcp|5|12". packageId -1 with instanceId
         * 3 and isRealData set gives "tcp-real-data|3". Without isRealData, that second case
         * returns "".
         */
        fun generateUniqueId(packageId: Int, instanceId: Int, isRealData: Boolean = false): String {
            try {
                if (packageId >= 0 && instanceId != 0) {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(("tcp|$packageId|$instanceId").toByteArray())

                    return String.format("%032x", BigInteger(1, digest.digest()))
                } else if (isRealData) {
                    return "$PREFIX_TCP_REAL_DATA|$instanceId"
                }
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.HxCommunication", e, "")
            }
            return ""
        }

        const val PREFIX_TCP_REAL_DATA = "tcp-real-data"
    }
}
