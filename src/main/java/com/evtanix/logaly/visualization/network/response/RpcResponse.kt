/*
 * Holds an RPC reply's request id, protocol and proto names, reply type and serialized bytes on
 * top of BaseResponse.
 */
package com.evtanix.logaly.visualization.network.response

import com.evtanix.logaly.core.network.BaseResponse

class RpcResponse: BaseResponse() {
    var requestId = -1L
    var protocol = ""
    var protoName = ""

    var replyType = 0

    var serializeData: ByteArray? = null

    override fun printResponseLog() {

    }
}
