/*
 * Adapts a gateway response to a plain callback: each reply is logged with the method name and its
 * message, then passed on unchanged.
 */
package com.evtanix.component.wt.ipo.rpc

import android.util.Log
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

internal class RequestAsyncResponse(
    private val method: String,
    private val callback: (GateWayReply) -> Unit
): IResponse {
    override fun onResponse(reply: GateWayReply) {
        Log.i("onResponse", "method: $method message: ${reply.message}")
        callback(reply)
    }
}
