/*
 * Completes a future with a query model of winning-number history built from a gateway reply. The
 * reply is first checked with AllocationRspParser through the service. On success or code 201 the
 * records are decoded again by convertRecords into table rows. Other failures yield an error
 * result that carries only the message.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.ipo.rpc.data.AbsHistoryWinningNumberDataTableConvertorFactory
import com.evtanix.lib.connection.reply.GateWayReply

internal class QueryWinningNumberDataReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(it: GateWayReply) {
        val rslt = service.parseReplyList(it, AllocationRspParser)
        // code 201 is also treated as a usable reply
        if (rslt.isSuccess || rslt.code == 201) {
            val value = it.convertRecords(
                AbsHistoryWinningNumberDataTableConvertorFactory(),
                method = WinningNumberDataParser
            )
            future.set(value)
        } else {
            future.set(
                Result.error(
                    errorMessage = rslt.message
                )
            )
        }
    }

}
