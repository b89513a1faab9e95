/*
 * Converts one HxRpcDataInfo into either an RpcRequest passed to NetworkManager.addRequest or an
 * RpcResponse passed to NetworkManager.requestReceive, chosen by isRequest. The response's
 * uniqueId comes from RpcRequest.generateUniqueId(requestId), so it is keyed by the same requestId
 * as the outgoing call. For responses, the body and its bodyType label depend on which payload
 * fields are present.
 */
package com.evtanix.logaly.network.parse

import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.network.RequestUtil
import com.evtanix.logaly.network.request.RpcRequest
import com.evtanix.logaly.network.response.RpcResponse
import com.evtanix.logaly.rpc.HxRpcDataInfo

class RpcRequestParse {
    fun generateModelByRpc(dataInfo: HxRpcDataInfo, isRequest: Boolean = true) {
        if (isRequest) {
            val request = RpcRequest()
            // A missing serverInfo yields empty strings rather than nulls.
            request.ip = dataInfo.serverInfo?.ip ?: ""
            request.port = dataInfo.serverInfo?.port?.toString() ?: ""
            request.serverName = dataInfo.serverInfo?.name ?: ""
            request.protoName = dataInfo.protoName
            request.requestId = dataInfo.requestId
            request.requestFn = dataInfo.requestFn
            request.generateUniqueId()
            request.method = dataInfo.method
            request.connectionType = dataInfo.connectionType
            request.connectionTypeName = RequestUtil.getConnectionSeqName(dataInfo.connectionType)
            request.serializeData = dataInfo.serializeData
            request.protocol = dataInfo.requestFn.toString()

            NetworkManager.addRequest(request)
        } else {
            // Text body: serializeData is null or empty and message is non-null. For example, an
            // empty array with message "timeout" gives bodyType "String". Non-empty serializeData
            // always wins and ignores message, and it also carries protoName and replyType. With
            // neither present, bodyType is "null".
            val response = if ((dataInfo.serializeData?.isNotEmpty() != true) && dataInfo.message != null) {
                RpcResponse().also {
                    it.bodyType = "String"
                    it.body = dataInfo.message
                }
            } else if (dataInfo.serializeData?.isNotEmpty() == true) {
                RpcResponse().also {
                    it.bodyType = "byte[]"
                    it.body = dataInfo.serializeData
                    it.protoName = dataInfo.protoName
                    it.replyType = dataInfo.replyType
                }
            } else {
                RpcResponse().also {
                    it.bodyType = "null"
                    it.body = null
                }
            }
            response.requestId = dataInfo.requestId
            response.uniqueId = RpcRequest.generateUniqueId(dataInfo.requestId)
            response.code = dataInfo.code
            // Copied in every branch, even when the body came from message.
            response.serializeData = dataInfo.serializeData
            response.protocol = dataInfo.requestFn.toString()

            NetworkManager.requestReceive(response)
        }
    }
}
