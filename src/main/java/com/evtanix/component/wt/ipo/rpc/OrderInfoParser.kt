/*
 * Function object that decodes protobuf bytes into an OrderInfo message for the order query
 * handler.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object OrderInfoParser : (ByteString) -> StockStandard.OrderInfo {
    override fun invoke(it: ByteString): StockStandard.OrderInfo {
        return StockStandard.OrderInfo.parseFrom(it)
    }
}
