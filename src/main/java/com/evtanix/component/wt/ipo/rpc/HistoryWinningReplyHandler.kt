/*
 * Completes a future with a history-winning query result by parsing the gateway reply for its
 * status and then, if the status allows, converting the reply's records into a query model.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.ipo.rpc.data.AbsHistoryWinningDataTableConvertorFactory
import com.evtanix.lib.connection.reply.GateWayReply

class HistoryWinningReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        // The parsed status only picks the branch, and a code of 201 is accepted the same as a
        // success.
        service.parseReplyList(reply, HistoryWinningRspParser).let { result ->
            if (result.isSuccess || result.code == 201) {
                // Records are read again from the reply under the "rowData" key, and
                // HistoryWinningResultParser decodes each one.
                reply.convertRecords(
                    AbsHistoryWinningDataTableConvertorFactory(), "rowData", HistoryWinningResultParser
                )
            } else {
                Result.error(errorMessage = result.message)
            }.let(future::set)
        }
    }
}
