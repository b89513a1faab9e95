/*
 * Fun interface, so a lambda can implement this one-reply callback.
 */
package com.evtanix.lib.connection.reply

fun interface IResponse {
    /**
     * 请求回包
     */
    fun onResponse(reply: GateWayReply)
}
