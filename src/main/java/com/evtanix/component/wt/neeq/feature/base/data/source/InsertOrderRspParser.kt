/*
 * Function object that decodes raw bytes into an order placement reply through protobuf's
 * parseFrom, which throws on malformed input.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import stock.standard.StockStandard

/**
 * 委托申报结果转化器
 */
internal object InsertOrderRspParser : (ByteArray) -> StockStandard.OrderInsertRsp {
    override fun invoke(bytes: ByteArray): StockStandard.OrderInsertRsp {
        return StockStandard.OrderInsertRsp.parseFrom(bytes)
    }
}
