/*
 * Parses one short-security record from protobuf bytes; parseFrom throws
 * InvalidProtocolBufferException on malformed data.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.rzrq.StockRzrq.QueryShortSecurityRsp

internal object ShortSecurityRspParser : (ByteString) -> QueryShortSecurityRsp {
    override fun invoke(data: ByteString): QueryShortSecurityRsp {
        return QueryShortSecurityRsp.parseFrom(data)
    }
}
