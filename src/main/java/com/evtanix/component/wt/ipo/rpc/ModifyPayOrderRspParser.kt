/*
 * Decodes a raw byte array as a ModifyIPOPaymentOrderRsp, the decoder that
 * ModifyPayOrderReplyHandler passes to parseReplyFor.
 */
package com.evtanix.component.wt.ipo.rpc

import stock.standard.StockStandard

object ModifyPayOrderRspParser : (ByteArray) -> StockStandard.ModifyIPOPaymentOrderRsp {
    override fun invoke(bytes: ByteArray): StockStandard.ModifyIPOPaymentOrderRsp {
        return StockStandard.ModifyIPOPaymentOrderRsp.parseFrom(bytes)
    }
}
