/*
 * Decodes extension order list rows from a ByteString, the input type the parsers given to
 * parseResultList take, using protobuf parseFrom.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq

internal object QueryDeferCompactOrderRspParser : (ByteString) -> StockRzrq.QueryDeferCompactOrderRsp {

    override fun invoke(bytes: ByteString): StockRzrq.QueryDeferCompactOrderRsp =
        StockRzrq.QueryDeferCompactOrderRsp.parseFrom(bytes)
}
