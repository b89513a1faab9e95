/*
 * Carries an RPC call's request id, protocol, proto name, method, connection and server names on
 * top of BaseRequest, tagged with the RPC ordinal.
 */
package com.evtanix.logaly.visualization.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType

class RpcRequest: BaseRequest() {

    var requestId = -1L
    var connectionType = 0
    var protocol = ""
    var protoName = ""
    var method = ""
    var connectionTypeName = ""
    var serverName = ""

    /**
     * The payload is kept as raw bytes and stays null until set.
     */
    var serializeData: ByteArray? = null

    override fun printRequestSendLog() {

    }

    override var netType = RequestType.RPC.ordinal

    override fun generateUniqueId() {

    }

}
