/*
 * Function object that decodes a ByteString into a single order record; protobuf's parseFrom
 * throws on malformed bytes.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object OrderInfoParser : (ByteString) -> StockStandard.OrderInfo {
    override fun invoke(bytes: ByteString): StockStandard.OrderInfo {
        return StockStandard.OrderInfo.parseFrom(bytes)
    }
}
