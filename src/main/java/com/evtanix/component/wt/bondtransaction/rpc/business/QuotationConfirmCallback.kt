/*
 * Completes the quote order's future from the gateway reply. It first clears the stored quote
 * parameters, then, for code 0 with a non-empty payload, parses an OrderInsertRsp and reports its
 * contract number; every other reply is turned into a result by toResult.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.bondtransaction.rpc.createTipMessage
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import stock.standard.StockStandard

internal class QuotationConfirmCallback(
    private val completer: CallbackToFutureAdapter.Completer<Result<MessageInfo>>
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        // Cleared on every reply, success or failure, so a retry needs the quote parameters stored
        // again.
        BondTransactionRPCClickDataSource.setQuotationParam(null)
        // Code 0 with an empty payload is not a success; it goes to toResult with the error
        // replies.
        if (reply.codeValue == 0 && reply.serializeBytes.isNotEmpty()) {
            try {
                val rsp = StockStandard.OrderInsertRsp.parseFrom(reply.serializeBytes)
                val successContent = "委托成功，合同编号：${rsp.orderNo}"
                val info = MessageInfo.Builder()
                    .apply {
                        setTitle("系统消息")
                        setContent(successContent)
                        setType(1)
                    }.build()
                completer.set(Result.success(data = info))
            } catch (e: InvalidProtocolBufferException) {
                completer.set(Result.error(data = createTipMessage()))
            }
        } else {
            completer.set(reply.toResult())
        }
    }
}
