/*
 * Decodes the credit asset query reply bytes into StockRzrq.QueryCreditAssetRsp with protobuf
 * parseFrom, for use by parseResult.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

internal object QueryCreditAssetRspParser : (ByteArray) -> StockRzrq.QueryCreditAssetRsp {

    override fun invoke(bytes: ByteArray): StockRzrq.QueryCreditAssetRsp =
        StockRzrq.QueryCreditAssetRsp.parseFrom(bytes)
}
