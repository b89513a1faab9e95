/*
 * Mutable record of one RPC packet, filled by the send and receive listener and passed to Logaly.
 * Only requestId and protoName take part in the generated equals, hashCode and toString.
 */
package com.evtanix.logaly.rpc

import com.evtanix.logaly.ServerInfo

/**
 * @Description: rpc数据结构
 */

data class HxRpcDataInfo(
    var requestId: Long,
    var protoName: String
) {
    var requestFn = 0

    /**
     * 协议类型
     */
    var replyType = 0

    /**
     * 请求方法
     */
    var method = ""
    var service = ""

    /**
     * 链接类型
     */
    var connectionType = 0

    /**
     * 服务器信息
     */
    var serverInfo: ServerInfo? = null

    var serializeData: ByteArray? = null

    /**
     * 错误码
     */
    var code = 0

    /**
     * 错误信息
     */
    var message: String? = null
}
