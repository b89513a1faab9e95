/*
 * Decodes raw reply bytes into a StockRzrq.QueryCreditAssetRsp, which QueryCreditAssetHandler
 * passes to its future.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

internal object QueryCreditAssetParser : (ByteArray) -> StockRzrq.QueryCreditAssetRsp {
    override fun invoke(bytes: ByteArray): StockRzrq.QueryCreditAssetRsp = StockRzrq.QueryCreditAssetRsp.parseFrom(bytes)
}
