/*
 * Decodes a raw byte array into an OrderCancelRsp; malformed bytes throw
 * InvalidProtocolBufferException to the caller.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import stock.standard.StockStandard.OrderCancelRsp

internal object CancelOrderRspParser : (ByteArray) -> OrderCancelRsp {
    override fun invoke(it: ByteArray): OrderCancelRsp = OrderCancelRsp.parseFrom(it)
}
