package com.evtanix.lib.connection.reply

// 回包数据
data class GateWayReply(
        var requestId: Long,
        var replyType: Int,
        var code: Int,
        var message: String?,
        var serializeData: ByteArray
){
    var label : String? =null
    // The names the RPC auth and service callers read the reply under.
    val codeValue: Int get() = code
    val messageValue: String? get() = message
    val serializeBytes: ByteArray get() = serializeData
    /**
     * Only the low 32 bits count, so 4294967295 also reads as -1.
     */
    fun isInvalidRequestId() = requestId.toInt() == -1
}
