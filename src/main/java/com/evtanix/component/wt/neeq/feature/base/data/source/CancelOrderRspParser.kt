/*
 * Function object that decodes raw bytes into a cancel order reply through protobuf's parseFrom,
 * which throws on malformed bytes.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import stock.standard.StockStandard

/**
 * 撤单结果转化器
 */
internal object CancelOrderRspParser : (ByteArray) -> StockStandard.OrderCancelRsp {
    override fun invoke(bytes: ByteArray): StockStandard.OrderCancelRsp {
        return StockStandard.OrderCancelRsp.parseFrom(bytes)
    }
}
