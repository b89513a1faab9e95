/*
 * Decodes an order cancel response and returns its cancel order number as a String.
 */
package com.evtanix.component.wt.etf.feature.datasource

import stock.standard.StockStandard

internal object OrderCancelResultParser : (ByteArray) -> String {

    override fun invoke(bytes: ByteArray): String {
        val cancelRsp = StockStandard.OrderCancelRsp.parseFrom(bytes)
        // orEmpty ensures a non-null String comes back.
        return cancelRsp.cancelOrderNo.orEmpty()
    }
}
