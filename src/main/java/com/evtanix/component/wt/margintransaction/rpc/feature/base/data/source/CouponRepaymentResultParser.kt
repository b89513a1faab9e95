/*
 * Decodes a StockRzrq.SecuReturnRsp protobuf and builds the text shown after the order is
 * submitted.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.rzrq.StockRzrq

/**
 * 融资融券还款解析返回数据方法
 */
internal object CouponRepaymentResultParser : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String {
        // parseFrom throws on malformed bytes instead of returning a default.
        val rsp = StockRzrq.SecuReturnRsp.parseFrom(bytes)
        // A non-empty order number fills the localized success template. An empty one falls back
        // to a fixed success text.
        return if (rsp.orderNo.isNotEmpty()) {
            String.format(
                Utils.e().getString(R.string.hx_wt_margin_transaction_insert_order_success),
                rsp.orderNo
            )
        } else {
            "委托成功"
        }
    }

}
