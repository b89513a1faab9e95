/*
 * Parses a raw byte array into a QueryAssetRsp, usable as a plain function value.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import stock.standard.StockStandard

internal object QueryAssetRspParser : (ByteArray) -> StockStandard.QueryAssetRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryAssetRsp {
        return StockStandard.QueryAssetRsp.parseFrom(bytes)
    }
}
