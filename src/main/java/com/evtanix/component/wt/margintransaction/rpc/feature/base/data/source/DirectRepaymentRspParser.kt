/*
 * Turns raw reply bytes into a StockRzrq.QueryCreditAssetRsp with protobuf parseFrom; malformed
 * bytes make parseFrom throw.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

/**
 * 直接还款返回解析器，和信用资金查询的返回一样
 */
internal object DirectRepaymentRspParser : (ByteArray) -> StockRzrq.QueryCreditAssetRsp {

    override fun invoke(bytes: ByteArray): StockRzrq.QueryCreditAssetRsp {
        return StockRzrq.QueryCreditAssetRsp.parseFrom(bytes)
    }
}
