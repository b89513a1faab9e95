/*
 * Decodes a ByteString as one NewStockInfo message, and malformed bytes make parseFrom throw
 * rather than return a value.
 */
package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import stock.standard.StockStandard

object NewStockInfoResultParser : (ByteString) -> StockStandard.NewStockInfo {
    override fun invoke(bytes: ByteString): StockStandard.NewStockInfo {
        return StockStandard.NewStockInfo.parseFrom(bytes)
    }
}
