/*
 * Handles the reply to an ETF order insert by decoding it, building a message with the system
 * dialog title, and completing the caller's future. An empty or null order number counts as
 * failure and gives an error result. Any other order number gives a success result. The remote
 * decides whether the bean's action type is a subscription, which chooses subscribe or purchase
 * wording.
 */
package com.evtanix.component.wt.etf.feature.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.etf.feature.datasource.bean.InsertOrderInfoBean
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.fund.StockFund

internal class OrderInsertResultParser(
    private val remote: DataSourceRemote,
    private val bean: InsertOrderInfoBean,
    private val callback: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
) : (ByteArray) -> Boolean {

    override fun invoke(bytes: ByteArray): Boolean {
        val orderRsp = StockFund.ETFOrderInsertRsp.parseFrom(bytes)
        val info = orderRsp.orderNo
        val msg = MessageInfo.Builder().apply {
            setTitle(
                Utils.getApp().getString(
                    R.string.hx_wt_etf_dialog_system_title
                )
            )
        }.build()

        val isSubscribe = remote.isSubscribe(bean.etfActionType)

        // Both branches set a Result, so the future is completed either way; the Boolean is what
        // Completer.set reports.
        return if (info.isNullOrEmpty()) {
            val msgTip = if (isSubscribe) {
                R.string.hx_wt_etf_subscribe_failed
            } else {
                R.string.hx_wt_etf_purchase_failed
            }
            msg.content = Utils.getApp().getString(msgTip)
            callback.set(
                Result.error(
                    data = msg
                )
            )
        } else {
            val msgTip = if (isSubscribe) {
                R.string.hx_wt_etf_subscribe_success
            } else {
                R.string.hx_wt_etf_purchase_success
            }
            // The success string is a format pattern, and the order number is its only argument.
            msg.content = String.format(Utils.getApp().getString(msgTip), info)
            callback.set(
                Result.success(
                    data = msg
                )
            )
        }
    }
}
