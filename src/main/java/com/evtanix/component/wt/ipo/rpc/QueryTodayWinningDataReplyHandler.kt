/*
 * Completes a future with today's winning data from a gateway reply, decoded by
 * TodayWinningDataParser through the service. Success wraps the converted items, and failure
 * carries the reply's code and message in an error result.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.ipo.rpc.data.RPCWinningDataItem
import com.evtanix.lib.connection.reply.GateWayReply

internal class QueryTodayWinningDataReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<Result<List<RPCWinningDataItem>>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val dt = service.parseReplyList(reply, TodayWinningDataParser)
        if (dt.isSuccess) {
            future.set(Result.success(data = RPCWinningDataItem.fromIpoInfoRsps(dt.data)))
        } else {
            future.set(Result.error(errorCode = dt.code, errorMessage = dt.message))
        }
    }

}
