/*
 * Describes a gateway unsubscribe request with the same fields as a subscribe but method
 * UNSUBSCRIBE. Sending it drops the topic's subscription. The manager keeps the object until
 * dispatchReply matches its request id.
 */
package com.evtanix.lib.connection.subscribe

import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.IRequest

data class GRPCUnsubscribePb(
    var requestFn: Int = 0,
    var replyType: Int = 1,
    var service: String = GATEWAY_PUSH,
    var method: String = UNSUBSCRIBE,
    var topic: String,
    var protoName: String,
    var serializeData: ByteArray,
    var requestCallback: IResponse,
    var pushCallback: IResponse
) : IRequest {
    /**
     * These are body properties outside the data class equals and copy. sendUnsubscribe sets the
     * trace and request ids.
     */
    var mPackageId: Int = 0
    var mTraceId: String = ""
    var mRequestId: Long = 0L

    // Reads report a fixed request kind; writes store the package id.
    override fun getSequence(): Int = 5

    override fun setSequence(value: Int) {
        mPackageId = value
    }
}
