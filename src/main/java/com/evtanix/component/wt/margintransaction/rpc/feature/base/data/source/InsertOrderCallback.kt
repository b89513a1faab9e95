/*
 * Resumes a waiting coroutine with the outcome of an order-insertion reply. It prebuilds a
 * MessageInfo holding the reply's message text. The parser overwrites that object's content on
 * success.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class InsertOrderCallback(private val continuation: CancellableContinuation<Result<MessageInfo>>) :
    (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val messageInfo = MessageInfo.Builder().apply {
            id = 100006
            type = 2
            content = reply.messageValue
        }.build()
        val result = reply.parseResult(InsertOrderResultParser(messageInfo))
        // Any non-success result is replaced by Result.error holding the prebuilt MessageInfo,
        // which keeps the reply's own message text.
        continuation.resume(if (result.isSuccess) result else Result.error(data = messageInfo))
    }

}
