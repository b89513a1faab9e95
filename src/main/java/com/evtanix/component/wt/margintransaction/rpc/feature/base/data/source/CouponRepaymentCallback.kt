/*
 * Resumes a waiting coroutine with a coupon-repayment gateway reply, parsed by
 * CouponRepaymentResultParser into a display string.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 还券委托接口实现类
 */
internal class CouponRepaymentCallback(private val continuation: CancellableContinuation<Result<String>>) :
    (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult(CouponRepaymentResultParser)
        // The parsed Result is forwarded unchanged, whether it succeeded or failed.
        continuation.resume(result)
    }
}
