/*
 * Turns an order-insert response payload into a display message by formatting the returned order
 * number into a localized success string.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.standard.StockStandard

/**
 * 下单结果解析
 */
internal object InsertOrderResultParser : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String {
        // When Utils.e() returns null, the "%s" fallback makes the message just the bare order
        // number.
        return (Utils.e()?.getString(R.string.hx_wt_after_hours_insert_order_success) ?: "%s")
            .format(StockStandard.OrderInsertRsp.parseFrom(bytes).orderNo)
    }

}
