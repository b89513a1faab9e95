/*
 * Turns a gateway reply to a credit-quota change into a MessageInfo result and resumes the
 * suspended caller with it. The reply bytes are decoded by ModifyCreditQuotaRspParser through
 * parseResult. Success yields one of two localized success texts, and failure yields an error
 * carrying the parsed message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import stock.rzrq.StockRzrq
import kotlin.coroutines.resume

/**
 * @ClassName      ModifyCreditQuotaCallback
 *
 * @Description    修改授信额度 callback
 *
 */
class ModifyCreditQuotaCallback(
    private val continuation: CancellableContinuation<Result<MessageInfo>>,
) : (GateWayReply) -> Unit {

    /**
     * Resumes the continuation once per reply; invoking the same instance again would resume it a
     * second time, which CancellableContinuation rejects with IllegalStateException.
     */
    override fun invoke(requestTradeMulti: GateWayReply) {
        val result = requestTradeMulti.parseResult<StockRzrq.ModifyCreditQuotaRsp>(ModifyCreditQuotaRspParser)
        if (result.isSuccess) {
            continuation.resume(
                Result.success(data = MessageInfo.Builder().apply {
                    // Which success string is shown depends only on
                    // Utils.instance.isPropertyFlagO; the decoded response body is not read here.
                    content =
                        if (Utils.instance.isPropertyFlagO) com.evtanix.lib.utils.Utils.getContext()
                            .getString(R.string.hx_wt_margin_transaction_insert_order_success_text) else com.evtanix.lib.utils.Utils.getContext()
                            .getString(R.string.hx_wt_margin_transaction_edtz_insert_order_success)
                }.build())
            )
        } else {
            continuation.resume(
                Result.error(data = MessageInfo.Builder().apply { content = result.message }.build())
            )
        }
    }
}
