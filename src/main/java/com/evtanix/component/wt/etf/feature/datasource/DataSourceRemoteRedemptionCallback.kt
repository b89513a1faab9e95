/*
 * Decodes an ETF order-insert response and completes a pending future with a titled MessageInfo:
 * success when the response has an order number, error otherwise.
 */
package com.evtanix.component.wt.etf.feature.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.fund.StockFund

/**
 * Usable wherever a (ByteArray) -> Boolean is expected, and the completer is its only state.
 */
@JvmInline
internal value class DataSourceRemoteRedemptionCallback(
    private val callback: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
) : (ByteArray) -> Boolean {
    /**
     * Returns the completer's set result, which is true only if this call completed the future and
     * false if the future was already done or cancelled.
     */
    override fun invoke(bytes: ByteArray): Boolean {
        // Malformed bytes make parseFrom throw, and the future is then left uncompleted here.
        val value = StockFund.ETFOrderInsertRsp.parseFrom(bytes)
        val orderNo = value.getOrderNo()

        val messageInfo = MessageInfo.Builder().apply {
            setTitle(Utils.getApp().getString(R.string.hx_wt_etf_dialog_system_title))
        }.build()

        // An empty order number means the redemption order was not accepted
        return if (!orderNo.isNullOrEmpty()) {
            messageInfo.content =
                String.format(
                    Utils.getApp().getString(R.string.hx_wt_etf_redemption_order_success),
                    orderNo
                )
            callback.set(Result.success(data = messageInfo))
        } else {
            messageInfo.content =
                Utils.getApp().getString(R.string.hx_wt_etf_redemption_order_failed)
            callback.set(Result.error(data = messageInfo))
        }
    }
}
