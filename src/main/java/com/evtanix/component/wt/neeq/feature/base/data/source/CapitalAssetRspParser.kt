/*
 * Function object that decodes raw bytes into an asset query reply for the capital lookup;
 * malformed bytes make parseFrom throw.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import stock.standard.StockStandard

/**
 * 资产数据解析器
 */
internal object CapitalAssetRspParser : (ByteArray) -> StockStandard.QueryAssetRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryAssetRsp {
        return StockStandard.QueryAssetRsp.parseFrom(bytes)
    }
}
