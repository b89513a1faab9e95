/*
 * Parses protobuf bytes into an OrderInfo, as a function object usable wherever a matching parser
 * lambda is expected.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object OrderInfoParser : (ByteString) -> StockStandard.OrderInfo {
    override fun invoke(bytes: ByteString): StockStandard.OrderInfo {
        return StockStandard.OrderInfo.parseFrom(bytes)
    }
}
