/*
 * Decodes a raw response payload into the protobuf QueryAssetRsp that holds the assets available
 * for ordering.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import stock.standard.StockStandard

/**
 * 可下单资产信息解析
 */
internal object AvailableAssetParser : (ByteArray) -> StockStandard.QueryAssetRsp {
    override fun invoke(bytes: ByteArray): StockStandard.QueryAssetRsp {
        return StockStandard.QueryAssetRsp.parseFrom(bytes)
    }
}
