/*
 * Handles the direct repayment info reply. The body, decoded by DirectRepaymentRspParser as a
 * credit asset response, supplies five values for a DirectRepaymentInfo, and the waiting coroutine
 * is resumed with the outcome.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DirectRepaymentInfo
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 直接还款信息回调, 和信用资金查询的返回一样
 */
internal class QueryDirectRepaymentInfoCallback(
    private val continuation: CancellableContinuation<Result<DirectRepaymentInfo>>
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeSingle: GateWayReply) {
        val result = requestTradeSingle.parseResult(method = DirectRepaymentRspParser)
        if (result.isSuccess) {
            // The useTotalDebt flag is read each time a reply arrives, so a config change applies
            // to the next reply. A missing body gives a success Result with null data.
            val capital = result.data?.let { data ->
                DirectRepaymentInfo(
                    // 按配置取总负债或融资负债
                    totalLiabilities = if (MarginTransactionPropertyUtils.instance.useTotalDebt) data.totalDebt else data.finDebt,
                    constractCosts = data.finCompactBalance,
                    amountAvailable = data.available,
                    contractInterest = data.finCompactInterest,
                    contractFee = data.finCompactFare,
                )
            }
            continuation.resume(Result.success(data = capital))
        } else {
            // On failure only the message is forwarded, as in the credit asset callback.
            continuation.resume(Result.error(errorMessage = result.message))
        }
    }
}
