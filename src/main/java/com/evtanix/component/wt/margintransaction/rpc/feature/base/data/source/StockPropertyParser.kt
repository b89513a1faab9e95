/*
 * Decodes a byte array into a stock-properties response for StockPropertyReplyHandler, adding no
 * checks or defaults.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.standard.StockStandard

internal object StockPropertyParser : (ByteArray) -> StockStandard.QueryStockPropertiesRsp {
    override fun invoke(it: ByteArray): StockStandard.QueryStockPropertiesRsp {
        val result = StockStandard.QueryStockPropertiesRsp.parseFrom(it)
        return result
    }
}
