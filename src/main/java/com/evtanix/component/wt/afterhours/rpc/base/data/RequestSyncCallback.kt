/*
 * Resumes its continuation with the GateWayReply unchanged. A Continuation may be resumed only
 * once, so each instance serves a single reply.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// 将网关回调结果恢复到挂起的协程。
class RequestSyncCallback(private val continuation: Continuation<GateWayReply>) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        continuation.resume(reply)
    }
}
