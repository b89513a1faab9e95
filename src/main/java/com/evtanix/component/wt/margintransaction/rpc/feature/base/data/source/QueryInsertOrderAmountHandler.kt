/*
 * Resumes a suspended coroutine with the available order amount parsed from a gateway reply.
 * QueryInsertOrderAmountParser supplies the AbsAvailableOrderAmount.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryInsertOrderAmountHandler(
    private val continuation: CancellableContinuation<Result<AbsAvailableOrderAmount>>
) : (GateWayReply) -> Unit {
    /**
     * Whatever Result parseResult yields goes to the caller unchanged; a second reply would throw
     * on resume.
     */
    override fun invoke(requestTradeSingle: GateWayReply) {
        continuation.resume(
            requestTradeSingle.parseResult(
                QueryInsertOrderAmountParser
            )
        )
    }
}
