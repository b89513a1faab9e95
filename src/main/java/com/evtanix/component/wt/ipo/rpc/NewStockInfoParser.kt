/*
 * Function object that decodes protobuf bytes into a NewStockInfo message for the new-stock query
 * handler.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

internal object NewStockInfoParser : (ByteString) -> StockStandard.NewStockInfo {
    override fun invoke(it: ByteString): StockStandard.NewStockInfo {
        return StockStandard.NewStockInfo.parseFrom(it)
    }
}
