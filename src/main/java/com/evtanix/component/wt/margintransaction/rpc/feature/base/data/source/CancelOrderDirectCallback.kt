/*
 * Turns the gateway reply to an order cancellation into a one-row dialog list and resumes the
 * waiting coroutine with it. The reply is parsed by OrderCancelRspParser. On success the row shows
 * the localized cancel-success text filled with an order number. On failure the row shows the
 * reply's message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import android.text.TextUtils
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 撤单
 */
internal class CancelOrderDirectCallback(
    private val continuation: CancellableContinuation<Result<ArrayList<DialogConfirmAdapter.Item>>>,
    private val orderInfo: OrderInfo,
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult(OrderCancelRspParser)

        if (result.isSuccess) {
            val message = ArrayList<DialogConfirmAdapter.Item>()
            val itemContent = String.format(
                Utils.e().getString(R.string.hx_wt_margin_transaction_cancel_order_success),
                if (!TextUtils.isEmpty(result.data?.orderNo)) {
                    result.data?.orderNo
                } else {
                    orderInfo.orderNo
                }
            )
            message.add(
                DialogConfirmAdapter.Item(
                    key = itemContent,
                    matchParent = true
                )
            )
            // Resuming is the only exit, and resume happens exactly once for each reply, because a
            // second resume on the same continuation throws.
            continuation.resume(Result.success(data = message))
        } else {
            val message = ArrayList<DialogConfirmAdapter.Item>()
            // A null message becomes an empty row instead of a null key.
            val itemContent = result.message ?: ""
            message.add(
                DialogConfirmAdapter.Item(
                    key = itemContent,
                    matchParent = true
                )
            )

            // Failure is also wrapped in Result.success, so the caller receives a row list from
            // both branches and must read the row text to tell them apart.
            continuation.resume(Result.success(data = message))
        }
    }
}
