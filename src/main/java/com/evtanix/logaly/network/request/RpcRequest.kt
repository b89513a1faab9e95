/*
 * Describes one RPC call for logging. Callers fill the public fields, then generateUniqueId hashes
 * requestId into uniqueId, and printRequestSendLog writes those fields plus startTime as one JSON
 * line under the Request.Rpc tag. Set requestId before generating the id, because the log reads
 * uniqueId as it was stored.
 */
package com.evtanix.logaly.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.log.Log
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Rpc 请求
 */
class RpcRequest : BaseRequest() {
    var connectionType = 0 // 连接类型
    var requestFn = 0 // 请求函数
    var serializeData : ByteArray? = null // 请求序列化数据
    override var netType: Int = RequestType.RPC.ordinal // 请求类型
    /**
     * Stays -1 until assigned, and any negative value produces an empty uniqueId.
     */
    var requestId: Long = -1 // 请求id
    var protocol: String = "" // 连接协议
    var protoName: String = "" // 协议名
    var method: String = "" // 本地方法
    var connectionTypeName: String = "" // 连接类型
    var serverName: String = "" // 服务端标识

    override fun generateUniqueId() {
        uniqueId = generateUniqueId(requestId)
    }

    override fun printRequestSendLog() {
        try {
            val json = JSONObject()
            json.put("time", dateFormat.format(startTime))
            json.put("tag", "Request.Rpc")
            json.put("requestId", requestId)
            json.put("uniqueId", uniqueId)
            json.put("protocol", protocol)
            json.put("protoName", protoName)
            json.put("method", method)
            json.put("connectionType", connectionType)
            json.put("connectionTypeName", connectionTypeName)
            json.put("serverName", serverName)
            Log.file("Request.Rpc", json.toString())
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.Rpc", e, "")
        }
    }

    companion object {
        /**
         * 生成唯一标识
         */
        fun generateUniqueId(requestId: Long): String {
            try {
                // Example: requestId 42 hashes the text "rpc|42", and the "rpc|" prefix keeps it
                // from matching a web id built from the same text.
                if (requestId >= 0) {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    messageDigest.update("rpc|$requestId".toByteArray())
                    // BigInteger(1, …) reads the 16-byte digest as a positive number, and %032x
                    // pads back the leading zeros that drops, so the result is always 32 lowercase
                    // hex digits.
                    return String.format("%032x", BigInteger(1, messageDigest.digest()))
                } else {
                    return ""
                }
            } catch (e: Exception) {
                // If MD5 cannot be obtained, the error is logged and the empty string below is
                // returned.
                Log.printErrorStackTrace("Error.Rpc", e, "")
            }
            return ""
        }
    }
}
