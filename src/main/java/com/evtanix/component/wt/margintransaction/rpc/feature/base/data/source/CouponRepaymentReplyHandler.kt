/*
 * Connects a gateway callback to a suspended coroutine. The reply goes through parseResult with
 * CouponRepaymentQuoteParser, and the resulting Result<Double> resumes the continuation unchanged,
 * whether it succeeded or failed.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 返回最新价
 */
internal class CouponRepaymentReplyHandler(
    private val consumer: CancellableContinuation<Result<Double>>
) :
    (GateWayReply) -> Unit {
    override fun invoke(requestTradeSingle: GateWayReply) {
        val parseResult =
            requestTradeSingle.parseResult(CouponRepaymentQuoteParser)
        consumer.resume(parseResult)
    }
}
