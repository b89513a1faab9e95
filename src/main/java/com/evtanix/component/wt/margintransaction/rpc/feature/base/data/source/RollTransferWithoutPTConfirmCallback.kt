/*
 * Turns a gateway reply to the WithoutPT collateral transfer into a MessageInfo result and resumes
 * the waiting coroutine. Decoding goes through RollTransferWithoutPTConfirmParser. Success carries
 * a localized text with the order number, and failure carries an error holding the parsed message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import android.text.TextUtils
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import stock.rzrq.StockRzrq
import kotlin.coroutines.resume

/**
 * @ClassName      RollTransferWithoutPTConfirmCallback
 *
 * @Description    担保品划转（WithoutPT）confirm callBack
 *
 */
class RollTransferWithoutPTConfirmCallback(
    private val continuation: CancellableContinuation<Result<MessageInfo>>,
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeSingle: GateWayReply) {
        val result = requestTradeSingle.parseResult<StockRzrq.GuaranteeTransferRsp>(
            RollTransferWithoutPTConfirmParser
        )

        if (result.isSuccess) {

            continuation.resume(Result.success(
                data = MessageInfo.Builder().apply {
                    // For example, orderNo "12345" fills the template's placeholder with 12345. A
                    // null or empty orderNo fills it with an empty string, instead of the text
                    // "null" that String.format would print.
                    content = String.format(
                        Utils.getContext().getString(
                            R.string.hx_wt_margin_transaction_roll_order_success
                        ),
                        if (TextUtils.isEmpty(result.data?.orderNo)) "" else result.data?.orderNo
                    )
                }.build()
            ))

        } else {

            // Failure resumes with Result.error holding result.message, so the caller receives an
            // error state rather than a success.
            continuation.resume(Result.error(
                data = MessageInfo.Builder().apply {
                    content = result.message
                }.build()
            ))
        }
    }
}
