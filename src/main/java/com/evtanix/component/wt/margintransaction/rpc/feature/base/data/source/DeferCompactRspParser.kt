/*
 * Decodes gateway payload bytes into a StockRzrq.DeferCompactRsp protobuf for
 * DeferCompactCallback.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import stock.rzrq.StockRzrq

/**
 * 展期申请请求返回实现
 */
internal object DeferCompactRspParser : (ByteArray) -> StockRzrq.DeferCompactRsp? {
    override fun invoke(bytes: ByteArray): StockRzrq.DeferCompactRsp? {
        // parseFrom throws on malformed bytes rather than returning null.
        return StockRzrq.DeferCompactRsp.parseFrom(bytes)
    }

}
