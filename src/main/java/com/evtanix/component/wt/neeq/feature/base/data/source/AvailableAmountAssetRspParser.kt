/*
 * Function object that decodes raw bytes into an asset query reply through protobuf's parseFrom,
 * which throws on malformed input.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import stock.standard.StockStandard

/**
 * 可用资金查询解析器
 */
internal object AvailableAmountAssetRspParser : (ByteArray) -> StockStandard.QueryAssetRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryAssetRsp {
        return StockStandard.QueryAssetRsp.parseFrom(bytes)
    }
}
