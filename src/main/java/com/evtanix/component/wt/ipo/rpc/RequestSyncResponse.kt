/*
 * Bridges a gateway response into a suspended coroutine: each reply is logged with the method
 * name, then resumes the continuation with a Kotlin success Result.
 */
package com.evtanix.component.wt.ipo.rpc

import android.util.Log
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlin.coroutines.Continuation

internal class RequestSyncResponse(
    private val method: String,
    private val continuation: Continuation<GateWayReply>
): IResponse {
    override fun onResponse(reply: GateWayReply) {
        Log.i("onResponse", "method: $method message: ${reply.message}")
        continuation.resumeWith(Result.success(reply))
    }
}
