/*
 * Bridges a gateway reply callback into a suspended coroutine. The reply is parsed with
 * RepaymentOnContractResultParser, and the resulting Result resumes the waiting caller.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class OrderDirectRepaymentOnContractHandler(
    private val continuation: CancellableContinuation<Result<String>>
) : (GateWayReply) -> Unit {
    /**
     * Resuming the same continuation twice throws, so each handler instance must receive only one
     * reply.
     */
    override fun invoke(requestTradeSingle: GateWayReply) {
        continuation.resume(
            requestTradeSingle.parseResult(
                RepaymentOnContractResultParser
            )
        )
    }
}
