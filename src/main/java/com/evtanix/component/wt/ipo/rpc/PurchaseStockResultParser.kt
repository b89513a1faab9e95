/*
 * Decodes raw bytes as an OrderInsertRsp for PurchaseStockReplyHandler to pass to parseReplyFor.
 */
package com.evtanix.component.wt.ipo.rpc

import stock.standard.StockStandard

object PurchaseStockResultParser : (ByteArray) -> StockStandard.OrderInsertRsp {
    override fun invoke(bytes: ByteArray): StockStandard.OrderInsertRsp {
        return StockStandard.OrderInsertRsp.parseFrom(bytes)
    }
}
