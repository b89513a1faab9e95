/*
 * Decodes raw bytes as an OrderInsertRsp for OperateFreezeReplyHandler, which reads only the
 * resulting status.
 */
package com.evtanix.component.wt.ipo.rpc

import stock.standard.StockStandard

object OperateFreezeRspParser : (ByteArray) -> StockStandard.OrderInsertRsp {
    override fun invoke(bytes: ByteArray): StockStandard.OrderInsertRsp {
        return StockStandard.OrderInsertRsp.parseFrom(bytes)
    }
}
