package com.evtanix.component.wt.etf.feature.datasource

import com.google.protobuf.ByteString
import com.evtanix.component.wt.etf.feature.datasource.bean.PositionInfoRPC
import stock.standard.StockStandard

/**
 * Uses the standard position response rather than a fund-specific message type.
 */
internal object PositionInfoParser : (ByteString) -> PositionInfoRPC {
    override fun invoke(it: ByteString): PositionInfoRPC {
        val rsp = StockStandard.QueryPositionRsp.parseFrom(it)
        return PositionInfoRPC(rsp)
    }
}
