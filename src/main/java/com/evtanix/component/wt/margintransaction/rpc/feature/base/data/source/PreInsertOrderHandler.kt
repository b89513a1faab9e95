/*
 * Turns the reply to an order pre-check into the order confirmation the waiting coroutine resumes
 * with. It parses notices with PreInsertRspParser and hands them, with the stored
 * TransactionParam, to DataSourceRemote.buildInsertOrderConfirm.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreInsertOrderHandler(
    private val cancellable: CancellableContinuation<Result<MessageInfo>>,
    private val remote: DataSourceRemote,
    private val param: TransactionParam,
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeSingle: GateWayReply) {
        // Notices are used only when parsing succeeded, data is non-null and noticeCount is
        // positive. Any other reply, including a failed one, falls through to the confirmation
        // without notice text.
        requestTradeSingle.parseResult(PreInsertRspParser)
            .takeIf { it.isSuccess && it.data != null }
            ?.takeIf { it.data!!.noticeCount > 0 }
            ?.let { //解析到异常信息
                val builder = StringBuilder()
                // Each notice ends with a newline; notices "A" and "B" give "A\nB\n".
                it.data!!.noticeList.forEach {
                    builder.append(it.noticeContent)
                    builder.append("\n")
                }
                cancellable.resume(remote.buildInsertOrderConfirm(param, builder))
            } ?: cancellable.resume(remote.buildInsertOrderConfirm(param))

    }
}
