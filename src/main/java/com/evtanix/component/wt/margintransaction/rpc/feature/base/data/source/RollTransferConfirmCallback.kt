/*
 * Turns a gateway reply to a collateral transfer into a MessageInfo and resumes the suspended
 * caller with it. RollTransferConfirmParser decodes the reply through parseResult. On success the
 * message is a localized success text filled with the returned order number.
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
 * @ClassName      RollTransferConfirmCallback
 *
 * @Description    担保品划转confirm callback
 *
 */
class RollTransferConfirmCallback(
    private val continuation: CancellableContinuation<Result<MessageInfo>>,
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeSingle: GateWayReply) {

        // parseResult decodes the reply body with RollTransferConfirmParser and exposes isSuccess,
        // data and message, which the branches below read.
        val result = requestTradeSingle.parseResult<StockRzrq.GuaranteeTransferRsp>(RollTransferConfirmParser)

        if (result.isSuccess) {

            continuation.resume(Result.success(
                data = MessageInfo.Builder().apply {
                    // String.format fills the success template with the order number; a null or
                    // empty orderNo becomes an empty string, so the template never receives null.
                    content = String.format(
                        Utils.getContext().getString(
                            R.string.hx_wt_margin_transaction_roll_order_success
                        ),
                        if (TextUtils.isEmpty(result.data?.orderNo)) "" else result.data?.orderNo
                    )
                }.build()
            ))
        } else {

            continuation.resume(Result.success(
                data = MessageInfo.Builder().apply {
                    content = result.message
                }.build()
            ))
        }

    }
}
