/*
 * Holds serialized bytes plus topic, request id and reply type.
 */
package com.evtanix.lib.connection.reply

data class GRPCPushReply(var requestId: Long, var replyType: Int, var topic: String, var serializeData: ByteArray)
