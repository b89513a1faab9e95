/*
 * Holds a reply's request id, type, code, message and serialized payload.
 */
package com.evtanix.lib.connection

data class GRPCResponse(
        val packageId: Int = 0,
        var requestId: Long,
        var replyType: Int,
        var code: Int,
        var message: String?,
        var serializeData: ByteArray)
