/*
 * Holds an RPC reply's metadata. printResponseLog writes uniqueId, protoName, replyType, code and
 * cost under Response.Rpc, while toJson builds a separate object that adds bodyType and the body.
 */
package com.evtanix.logaly.network.response

import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.log.Log
import org.json.JSONObject

/**
 * RPC 请求响应
 */
class RpcResponse : BaseResponse() {
    var replyType = 0
    var serializeData : ByteArray? = null // 请求序列化数据
    var requestId: Long = -1 // 请求id
    var protocol: String = "" // 连接协议
    var protoName: String = "" // 协议名

    override fun printResponseLog() {
        try {
            val json = JSONObject()
            json.put("time", dateFormat.format(recordTime))
            json.put("tag", "Response.Rpc")
            json.put("uniqueId", uniqueId)
            json.put("protoName", protoName)
            json.put("replyType", replyType)
            json.put("code", code)
            json.put("cost", costTime)
            Log.file("Response.Rpc", json.toString())
        } catch (e: Exception) {
            Log.printErrorStackTrace("Error.Rpc", e, "")
        }
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("protoName", protoName)
            put("replyType", replyType)
            put("code", code)
            put("type", bodyType)
            // A null body becomes "" so the body key is kept, because put with null would remove
            // it.
            put("body", body ?: "")
        }
    }
}
