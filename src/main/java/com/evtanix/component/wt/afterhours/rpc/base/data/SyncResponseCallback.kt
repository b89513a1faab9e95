/*
 * Bridges the callback-style gateway reply into a coroutine by resuming the held continuation with
 * the reply.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SyncResponseCallback(private val continuation: Continuation<in GateWayReply>) :
    IResponse {
    override fun onResponse(reply: GateWayReply) {
        // A continuation can be resumed only once, so each callback instance should get a single
        // reply.
        continuation.resume(reply)
    }

}
