/*
 * Turns a freeze-operation reply into a string Result, decoding the OrderInsertRsp only to judge
 * whether it succeeded.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.lib.connection.reply.GateWayReply

class OperateFreezeReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<Result<String>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = service.parseReplyFor(reply, OperateFreezeRspParser)
        // Success swaps the server's code and message for the fixed 3004 code and its message,
        // while an error keeps the server's own code and message.
        if (result.isSuccess) {
            future.set(Result.success(3004, "操作成功"))
        } else {
            future.set(Result.error(result.code, result.message))
        }
    }
}
