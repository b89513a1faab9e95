package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.lib.connection.reply.GateWayReply

internal class SignMarkReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<Result<Boolean>>
) : (GateWayReply) -> Unit {
    /**
     * A parsed reply sets success(true); an error code or an undecodable body sets the error's
     * code and message.
     */
    override fun invoke(it: GateWayReply) {
        val result = service.parseReplyFor(it, RegisterStatementParser)
        future.set(if (result.isSuccess) Result.success(data = true) else Result.error(result.code, result.message))
    }

}
