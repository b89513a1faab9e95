/*
 * Converts the gateway reply to an extension application into a MessageInfo and resumes the
 * waiting coroutine. Parsing goes through DeferCompactRspParser. On success the message carries
 * the order number or a fixed "submitted" notice. On failure, Result.error carries the reply's
 * message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 展期申请接口实现类
 */
internal class DeferCompactCallback(private val continuation: CancellableContinuation<Result<MessageInfo>>) :
    (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult(DeferCompactRspParser)
        if (result.isSuccess) {
            val messageInfo = MessageInfo.Builder().apply {
                content =
                    if (result.data?.orderNo?.isNotEmpty() == true) {
                        String.format(
                            Utils.e()
                                .getString(R.string.hx_wt_margin_transaction_hyzq_order_success),
                            result.data?.orderNo
                        )
                    } else {
                        "展期申请已提交"
                    }
            }.build()
            continuation.resume(Result.success(data = messageInfo))
        } else {
            val messageInfo = MessageInfo.Builder().apply {
                // The failure text is the parsed result's message as is, with no fallback like the
                // success branch has.
                content = result.message
            }.build()
            // Unlike the cancel callback, failure here resumes with Result.error, so callers can
            // branch on the result itself.
            continuation.resume(Result.error(data = messageInfo))
        }

    }
}
