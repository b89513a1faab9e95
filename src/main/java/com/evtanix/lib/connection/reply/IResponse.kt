package com.evtanix.lib.connection.reply

/**
 * Receives one reply per call, unlike IPushResponse, which receives lists.
 */
interface IResponse {
    /**
     * 请求回包
     */
    fun onResponse(reply: GateWayReply)
}
