/*
 * Parses one position record from protobuf bytes; parseFrom throws InvalidProtocolBufferException
 * on malformed input.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.google.protobuf.ByteString
import stock.standard.StockStandard.QueryPositionRsp

internal object PositionRspParser : (ByteString) -> QueryPositionRsp {
    override fun invoke(data: ByteString): QueryPositionRsp {
        return QueryPositionRsp.parseFrom(data)
    }
}
