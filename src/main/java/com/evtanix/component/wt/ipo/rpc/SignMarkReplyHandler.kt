package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.lib.connection.reply.GateWayReply

internal class SignMarkReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<Result<Boolean>>
) : (GateWayReply) -> Unit {
    /**
     * The parsed result is not inspected; success(true) is set once parseReplyFor returns.
     */
    override fun invoke(it: GateWayReply) {
        service.parseReplyFor(it, RegisterStatementParser)
        future.set(Result.success(data = true))
    }

}
