/*
 * Decodes a raw protobuf ByteString into a short-security query response; parseFrom throws on
 * malformed bytes.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString

import stock.rzrq.StockRzrq

internal object ShortSecurityBytesParser :
    (ByteString) -> StockRzrq.QueryShortSecurityRsp {
    override fun invoke(it: ByteString): StockRzrq.QueryShortSecurityRsp {
        return StockRzrq.QueryShortSecurityRsp.parseFrom(it)
    }

}
