/*
 * Decodes raw bytes as a QueryAssetRsp, which QueryAssetReplyHandler passes to parseReplyFor.
 */
package com.evtanix.component.wt.ipo.rpc

import stock.standard.StockStandard

object QueryAssetRspParser : (ByteArray) -> StockStandard.QueryAssetRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryAssetRsp {
        return StockStandard.QueryAssetRsp.parseFrom(bytes)
    }
}
