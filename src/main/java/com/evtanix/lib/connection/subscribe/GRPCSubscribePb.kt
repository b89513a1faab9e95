/*
 * Describes one gateway subscribe request. It holds the fields passed to the native request call
 * and the topic the manager keys it by. It also has two callbacks, one for the direct reply and
 * one for later topic pushes.
 */
package com.evtanix.lib.connection.subscribe

import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.IRequest

data class GRPCSubscribePb(
    var requestFn: Int = 0,
    var replyType: Int = 1,
    var service: String = GATEWAY_PUSH,
    var method: String = SUBSCRIBE,
    var topic: String,
    var protoName: String,
    var serializeData: ByteArray,
    var requestCallback: IResponse,
    var pushCallback: IResponse
) : IRequest {
    /**
     * These are declared in the body, so equals, hashCode and copy ignore them; mRequestId is
     * filled after sending.
     */
    var mPackageId: Int = 0
    var mTraceId: String = ""
    var mRequestId: Long = 0L

    // Reads report a fixed request kind; writes store the package id.
    override fun getSequence(): Int = 4

    override fun setSequence(value: Int) {
        mPackageId = value
    }
}
