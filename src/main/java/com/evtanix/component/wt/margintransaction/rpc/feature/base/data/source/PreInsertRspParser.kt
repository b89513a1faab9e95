/*
 * Decodes raw reply bytes into a StockStandard.QueryStockInfoRsp, whose notice list
 * PreInsertOrderHandler reads.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.standard.StockStandard

internal object PreInsertRspParser : (ByteArray) -> StockStandard.QueryStockInfoRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryStockInfoRsp = StockStandard.QueryStockInfoRsp.parseFrom(bytes)
}
