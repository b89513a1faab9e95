/*
 * Mutable holder for one connection attempt. It holds the start, connect and auth timestamps, the
 * endpoint, the connection type, error details, the handshake status and the server list. Numbers
 * start at 0 or -1 and strings start empty.
 */
package com.evtanix.logaly.socket

/**
 * @Description: 链接信息
 */
class ConnectPerformData {

    /**
     * 开始连接时间
     */
    var startTime = 0L

    /**
     * 链接建立的时间
     */
    var connectTime = 0L

    /**
     * 认证成功的时间
     */
    var authTime = 0L
    /**
     * sessionId, ip and port start empty or -1 until filled in.
     */
    var sessionId = ""
    var ip = ""
    var port = -1

    var serverName: String = ""

    /**
     * 链接类型
     */
    var connectionType: Int = -1

    var connectionTypeName: String = ""

    var errCode = -1

    var errMsg = ""

    /**
     * 握手状态
     */
    var handShakeStatus = ""

    /**
     * 服务器列表
     */
    var serverList: List<String> = ArrayList()
}
